package com.zeus.ads.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads module's own preferences (ad params, splash counters and dates). A null context reads
 * as empty and saves nothing.
 */
public class SPUtils {

    private static final String SP_NAME = "zeus_ads_sp";

    private static SharedPreferences getSp(Context context) {
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp == null ? null : sp.getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp == null ? 0 : sp.getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sp = getSp(context);
        return sp == null ? 0L : sp.getLong(key, 0L);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
