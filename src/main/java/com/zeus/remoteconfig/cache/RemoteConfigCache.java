/*
 * Reads and writes two remote-config blobs in ZeusCache under fixed keys: a key-value map stored
 * as plain JSON, and a condition list stored encrypted and decrypted with KeyType.TYPE_A before
 * JSON parsing. Each load reports through its callback, calling onSuccess with the parsed result,
 * or onFailed(-100, "No cache.") when the entry is empty, fails to parse, or throws. Saves store
 * the given string unchanged through a SaveStringTask posted to ZeusSDK. Callers must therefore
 * pass the serialized form the loaders expect, and for conditions the text that TYPE_A decryption
 * turns back into JSON.
 */
package com.zeus.remoteconfig.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.remoteconfig.core.entity.ConfigInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 远控缓存管理器
 *
 */
public class RemoteConfigCache {

    private static final String CACHE_KEY_CONDITION_CONFIG = "KEY_REMOTE_CONDITION_CONFIG";

    /** 已生效的key-vlaue远控缓存key */
    private static final String CACHE_KEY_KEY_VALUE_CONFIG = "REMOTE_KEY_VALUE_CONFIG";

    /**
     * 读取key-value远控缓存
     *
     * @param callback
     */
    public static void loadKeyValueConfig(KeyValueConfigCallback callback) {
        String cache = ZeusCache.getInstance().getString(CACHE_KEY_KEY_VALUE_CONFIG);
        if (!TextUtils.isEmpty(cache)) {
            try {
                HashMap<String, String> infos = JSON.parseObject(cache, HashMap.class);
                if (infos != null) {
                    if (callback != null) {
                        callback.onSuccess(infos);
                    }
                    // Returning here skips the failure branch below, so a non-null callback
                    // receives exactly one call per load.
                    return;
                }
            } catch (Exception e) {
                // A parse exception is swallowed and falls through to onFailed rather than
                // reaching the caller.
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onFailed(-100, "No cache.");
        }
    }

    /**
     * 读取搜索条件远控缓存
     *
     * @param callback
     */
    public static void loadConditionConfig(ConditionConfigCallback callback) {
        String cache = ZeusCache.getInstance().getString(CACHE_KEY_CONDITION_CONFIG);
        if (!TextUtils.isEmpty(cache)) {
            try {
                // A null or empty decryption result is treated like a missing entry and ends in
                // onFailed.
                String configStr = ZeusSDK.getInstance().decryption(cache, KeyType.TYPE_A);
                if (!TextUtils.isEmpty(configStr)) {
                    List<ConfigInfo> infos = JSON.parseArray(configStr, ConfigInfo.class);
                    if (infos != null) {
                        if (callback != null) {
                            callback.onSuccess(infos);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onFailed(-100, "No cache.");
        }
    }

    /**
     * 缓存搜索条件远控值
     *
     * @param cache
     */
    public static void saveConditionConfig(String cache) {
        saveToCache(CACHE_KEY_CONDITION_CONFIG, cache);
    }

    /**
     * 缓存key-value远控值
     *
     * @param cache
     */
    public static void saveKeyValueConfig(String cache) {
        saveToCache(CACHE_KEY_KEY_VALUE_CONFIG, cache);
    }

    /**
     * Both save methods route through here. The cache write itself happens when ZeusSDK runs the
     * posted task.
     */
    private static void saveToCache(String key, String cache) {
        ZeusSDK.getInstance().post(new SaveStringTask(key, cache));
    }
}
