/*
 * Converts the raw scene-configuration response into an AdSceneConfig for a ResultCallback, in the
 * same way as AdParamCallback: 2001 for an empty body, 2002 when parsing gives null or isSuccess
 * is false, 2003 for any exception, and transport failures forwarded unchanged.
 */
package com.zeus.ads.impl.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.ads.impl.api.entity.AdSceneConfig;
import com.zeus.core.impl.base.net.RequestCallback;

/**
 * 广告位置配置请求回调
 */
final class SceneConfigCallback implements RequestCallback {

    final ResultCallback callback;

    SceneConfigCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // The whole body is parsed as one object; a malformed body throws and is reported
                // as 2003, as is any exception that the caller's onSuccess throws inside this try.
                AdSceneConfig adSceneConfig = JSON.parseObject(result, AdSceneConfig.class);
                if (adSceneConfig != null && adSceneConfig.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(adSceneConfig);
                    }
                } else {
                    // 数据解析错误或者请求失败
                    if (callback != null) {
                        // The message appends adSceneConfig, which is null when parsing produced
                        // nothing.
                        callback.onFailed(2002, "load ad scene config error,request failed:" + adSceneConfig);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 解析异常或者数据解析错误
                if (callback != null) {
                    callback.onFailed(2003, "load ad scene config error,json format error:" + e.getMessage());
                }
            }
        } else {
            // 回包异常
            if (callback != null) {
                callback.onFailed(2001, "load ad scene config error,response is null.");
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        // 请求失败
        if (callback != null) {
            // The code and message from the request layer reach the caller unchanged.
            callback.onFailed(errCode, errMsg);
        }
    }
}
