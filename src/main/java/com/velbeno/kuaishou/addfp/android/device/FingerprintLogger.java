package com.velbeno.kuaishou.addfp.android.device;

import com.zeus.log.api.LogUtils;

public final class FingerprintLogger {
    private static final String TAG = "FingerprintLogger";

    public static void log(String message) {
        LogUtils.d(TAG, message);
    }

    public static void logError(Throwable throwable) {
        LogUtils.e(TAG, String.valueOf(throwable), throwable);
    }
}
