// Stand-in for Kuaishou's com.velbeno.kuaishou.addfp.core.collector.impl.config.FingerprintConfig (vendor
// device-fingerprint SDK, not rebuilt): the SDK's configuration; no vendor configuration is loaded here, so it holds no
// device id and does not allow collection.
package com.velbeno.kuaishou.addfp.core.collector.impl.config;

import android.content.Context;

public final class FingerprintConfig {

    private static volatile FingerprintConfig sInstance;

    private FingerprintConfig() {
    }

    public static FingerprintConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FingerprintConfig.class) {
                if (sInstance == null) {
                    sInstance = new FingerprintConfig();
                }
            }
        }
        return sInstance;
    }

    public String getDeviceId() {
        return null;
    }

    public boolean isAllowed() {
        return false;
    }
}
