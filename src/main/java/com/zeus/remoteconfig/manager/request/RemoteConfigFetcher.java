/*
 * Starts the two remote-config downloads: the condition set and the final key-value set. Each
 * method looks up its base URL by key from RequestProxy and appends appKey, channel and the
 * previously stored ETag as query parameters. It then sends a GET whose result goes to
 * ConditionCallback or KeyValueCallback respectively. When no URL is configured, the caller's
 * callback gets onFailed(-1, "url is null") and no request is made.
 */
package com.zeus.remoteconfig.manager.request;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.cache.ConditionConfigCallback;
import com.zeus.remoteconfig.cache.KeyValueConfigCallback;

import java.util.HashMap;

public final class RemoteConfigFetcher {

    /**
     * Shared log tag, also used by both response callbacks in this package.
     */
    static final String TAG = "com.zeus.remoteconfig.a.c.d";

    /*
     * 拉取远端配置-条件配置
     */
    public static void fetchCondition(ConditionConfigCallback callback) {
        LogUtils.d(TAG, "[fetch remote config condition] ");
        String url = RequestProxy.getUrlByKey("load_remote_config_condition_params");
        if(!TextUtils.isEmpty(url)) {
            //之前HTTP请求保存的Etag，hashCode用url
            String etag = ZeusCache.getInstance().getString(String.valueOf(url.hashCode()));
            if(TextUtils.isEmpty(etag)) {
                etag = "";
            }
            url = url + "?appKey=" + ZeusSDK.getInstance().getAppKey()
                    + "&channel=" + ZeusSDK.getInstance().getChannelName()
                    + "&etag=" + etag;
            // An empty header map is passed, so the ETag travels only in the query string.
            GetRequester.send(url, new HashMap<String, String>(), new ConditionCallback(callback));
        } else {
            if(callback != null) {
                callback.onFailed(-1,"url is null");
            }
        }
    }

    /*
     * 拉取远端配置-最终渠道参数
     */
    public static void fetchKeyValue(KeyValueConfigCallback callback) {
        LogUtils.d(TAG, "[fetch remote config key-value] ");
        String url = RequestProxy.getUrlByKey("load_remote_config_final_params");
        if(!TextUtils.isEmpty(url)) {
            //之前HTTP请求保存的Etag，hashCode用url
            String etag = ZeusCache.getInstance().getString(String.valueOf(url.hashCode()));
            if(TextUtils.isEmpty(etag)) {
                etag = "";
            }
            url = url + "?appKey=" + ZeusSDK.getInstance().getAppKey()
                    + "&channel=" + ZeusSDK.getInstance().getChannelName()
                    + "&etag=" + etag;
            GetRequester.send(url, new HashMap<String, String>(), new KeyValueCallback(callback));
        } else {
            if(callback != null) {
                callback.onFailed(-1,"url is null");
            }
        }
    }
}
