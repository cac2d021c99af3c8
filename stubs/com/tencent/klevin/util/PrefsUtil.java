// Stand-in for the Klevin SDK's com.tencent.klevin.util.PrefsUtil (vendor SDK, not rebuilt): the SDK's own
// shared preferences.
package com.tencent.klevin.util;

import android.content.Context;

public final class PrefsUtil {

    private PrefsUtil() {
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("klevin_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
