/*
 * Entry points that fetch three kinds of ad configuration over HTTP GET. Each wraps the caller's
 * ResultCallback in a RequestCallback for its type, which turns the raw response body into a typed
 * result or an error code. An empty or null URL fails at once with code 2005 and sends no request.
 * A null callback is allowed, and results are then dropped.
 */
package com.zeus.ads.impl.request;

import android.text.TextUtils;

import com.zeus.ads.impl.api.entity.AdParam;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.ads.impl.api.entity.AdSceneConfig;
import com.zeus.core.impl.proxy.RequestProxy;

import java.util.List;

/**
 * 广告配置请求
 */
public class AdConfigRequester {

    /**
     * 加载广告平台配置
     *
     * @param url      广告平台配置接口
     * @param callback 回调
     */
    public static void loadAdPlatList(String url, ResultCallback<List<AdPlatConfig>> callback) {
        if (!TextUtils.isEmpty(url)) {
            // AdPlatListCallback checks the success flag, then parses the data field as a list.
            RequestProxy.sendGetRequest(url, new AdPlatListCallback(callback));
        } else {
            if (callback != null) {
                // Reported synchronously, before this method returns.
                callback.onFailed(2005, "load ad plat list config error,url is null.");
            }
        }
    }

    /**
     * 读取posId配置信息
     *
     * @param url      posId配置接口
     * @param callback 回调
     */
    public static void loadAdParam(String url, ResultCallback<AdParam> callback) {
        if (!TextUtils.isEmpty(url)) {
            // AdParamCallback parses the whole body into AdParam and checks isSuccess.
            RequestProxy.sendGetRequest(url, new AdParamCallback(callback));
        } else {
            if (callback != null) {
                callback.onFailed(2005, "load ad posId params error,url is null.");
            }
        }
    }

    /**
     * 加载广告位置配置
     *
     * @param url      广告位置配置接口
     * @param callback 回调
     */
    public static void loadAdSceneConfig(String url, ResultCallback<AdSceneConfig> callback) {
        if (!TextUtils.isEmpty(url)) {
            // SceneConfigCallback parses the whole body into AdSceneConfig and checks isSuccess.
            RequestProxy.sendGetRequest(url, new SceneConfigCallback(callback));
        } else {
            if (callback != null) {
                callback.onFailed(2005, "load ad scene config error,url is null.");
            }
        }
    }

}
