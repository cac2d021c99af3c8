/*
 * Handles the response of the final key-value config request. A non-empty body is parsed directly
 * as a JSON object into a HashMap, with no decryption, passed to the listener, and then cached as
 * the raw JSON text. Parse, listener or cache exceptions become onFailed with code -1 and the
 * exception's message; transport failures are forwarded unchanged.
 */
package com.zeus.remoteconfig.manager.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.cache.KeyValueConfigCallback;
import com.zeus.remoteconfig.cache.RemoteConfigCache;

import java.util.HashMap;

final class KeyValueCallback implements RequestCallback {

    final KeyValueConfigCallback listener;

    KeyValueCallback(KeyValueConfigCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            //拉取远端配置key-value成功,保存至本地
            LogUtils.d(RemoteConfigFetcher.TAG, "[fetch remote config key-value success] " + data);
            try {
                // fastjson maps each top-level key to its value, so {"a":"1"} gives a map whose
                // key "a" holds "1".
                HashMap configMap = JSON.parseObject(data, HashMap.class);
                if (configMap != null) {
                    //回调
                    if (listener != null) {
                        listener.onSuccess(configMap);
                    }
                    //缓存
                    RemoteConfigCache.saveKeyValueConfig(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailed(-1, e.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        if (listener != null) {
            listener.onFailed(errCode , errMsg);
        }
    }
}
