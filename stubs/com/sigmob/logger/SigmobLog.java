// Stand-in for the Sigmob SDK's com.sigmob.logger.SigmobLog (vendor SDK, not rebuilt): writes to the Android log.
package com.sigmob.logger;

import android.util.Log;

public final class SigmobLog {

    private static final String TAG = "sigmob";

    private SigmobLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
