/*
 * Receives the cached key-value map from RemoteConfigCache and installs it as the manager's
 * keyValueCache; failures are only logged.
 */
package com.zeus.remoteconfig.manager;

import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.cache.KeyValueConfigCallback;

import java.util.HashMap;

class CachedKeyValueCallback implements KeyValueConfigCallback {

    final RemoteConfigManager manager;

    CachedKeyValueCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HashMap<String, String> hashMap) {
        if (hashMap != null) {
            // The whole map is replaced rather than merged; a null result keeps the previous map.
            manager.keyValueCache = hashMap;
        }
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.w(RemoteConfigManager.LOG_TAG, "[fetch remote key-value config cache failed] "
                + "code=" + code + ",msg=" + message);
    }

}
