package com.zeus.core.impl.common.cache;

import android.content.Context;

/**
 * 启动早期（缓存数据库就绪前）使用的 SharedPreferences 存储
 */
public class CacheStore {

    private static final String PREF_NAME = "zeus_cache_store";

    public static String getString(Context context, String key) {
        if (context == null) return "";
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) return;
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
