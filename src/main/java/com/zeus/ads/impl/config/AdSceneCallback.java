/*
 * Handles the scene-config response that AdSceneManager requested. On success it replaces
 * AdSceneManager.sceneConfig, caches the JSON for the lazy load in isSceneAllowed, and sets the
 * has-config flag; a failure is only logged and keeps the previous config.
 */
package com.zeus.ads.impl.config;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.impl.api.entity.AdSceneConfig;
import com.zeus.ads.impl.request.ResultCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

final class AdSceneCallback implements ResultCallback<AdSceneConfig> {

    @Override
    public void onSuccess(AdSceneConfig data) {
        AdSceneManager.sceneConfig = data;
        String json = JSON.toJSON(data).toString();
        LogUtils.d(AdSceneManager.tag, "[load ad scene config success] " + json);
        ZeusCache.getInstance().saveString("ads_scene_config", json);
        ZeusCache.getInstance().saveBoolean("ads_has_ad_config", true);
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(AdSceneManager.tag, "[load ad scene config failed] code=" + code + ",msg=" + msg);
    }
}
