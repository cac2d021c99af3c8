package com.zeus.core.impl.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.cache.database.CacheImpl;
import com.zeus.log.api.LogUtils;

/**
 * SDK的本地缓存（数据库表 default_config），值以字符串保存
 */
public class ZeusCache {

    private static final String TAG = ZeusCache.class.getName();

    private static ZeusCache instance;

    private static final Object LOCK = new Object();

    private final CacheService cacheService = new CacheImpl();

    private ZeusCache() {
    }

    public static ZeusCache getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ZeusCache();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus cache init] ");
        cacheService.init(context);
    }

    public void destroy() {
        cacheService.destroy();
    }

    public String getString(String key) {
        return cacheService.getConfig(key);
    }

    public void saveString(String key, String value) {
        cacheService.saveConfig(key, value);
    }

    public boolean getBoolean(String key) {
        return "true".equals(getString(key));
    }

    public void saveBoolean(String key, boolean value) {
        saveString(key, String.valueOf(value));
    }

    public int getInt(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void saveInt(String key, int value) {
        saveString(key, String.valueOf(value));
    }

    public long getLong(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) return 0L;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public float getFloat(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) return 0F;
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0F;
        }
    }

    public void saveFloat(String key, float value) {
        saveString(key, String.valueOf(value));
    }

    /** 以JSON保存对象 */
    public void saveObject(String key, Object value) {
        if (value != null) {
            saveString(key, JSON.toJSONString(value));
        }
    }

    public void delete(String key) {
        cacheService.removeConfig(key);
    }
}
