/*
 * Carries one key and value to ZeusCache.saveString when run; RemoteConfigCache posts it to
 * ZeusSDK to perform the write.
 */
package com.zeus.remoteconfig.cache;

import com.zeus.core.impl.cache.ZeusCache;

final class SaveStringTask implements Runnable {

    final String key;
    final String value;

    SaveStringTask(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        ZeusCache.getInstance().saveString(key, value);
    }
}
