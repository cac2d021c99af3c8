/*
 * Receives the platform-weight list fetched by AdPlatformSelector.requestAdPlatConfig. On success
 * it saves the list as JSON under the key that loadCachedChannelConfig reads, then rebuilds the
 * in-memory weight map; failures are only logged.
 */
package com.zeus.ads.impl.config;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.ads.impl.request.ResultCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.util.List;

final class AdPlatConfigCallback implements ResultCallback<List<AdPlatConfig>> {

    @Override
    public void onSuccess(List<AdPlatConfig> configs) {
        // A null result is ignored, so the weights already in memory stay in use.
        if (configs != null) {
            String json = JSON.toJSONString(configs);
            LogUtils.d(AdPlatformSelector.tag, "[load ad plat config success] " + json);
            ZeusCache.getInstance().saveString("ads_aggre_config", json);
            AdPlatformSelector.cacheChannelConfigs(configs);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(AdPlatformSelector.tag, "[load ad plat config failed] code=" + code + " ,msg=" + msg);
    }
}
