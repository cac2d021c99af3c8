// Stand-in for the Klevin SDK's com.tencent.klevin.base.log.ARMLog (vendor SDK, not rebuilt): writes to the
// Android log.
package com.tencent.klevin.base.log;

import android.util.Log;

public final class ARMLog {

    private ARMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void s(String tag, String msg) {
        Log.i(tag, msg);
    }
}
