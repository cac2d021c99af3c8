package com.zeus.core.impl.cache;

import android.content.Context;

/**
 * 本地缓存服务，实现见 {@link com.zeus.core.impl.cache.database.CacheImpl}
 */
public interface CacheService {

    void init(Context context);

    void destroy();

    String getConfig(String key);

    void saveConfig(String key, String value);

    void removeConfig(String key);

    String getSecureConfig(String key);

    void saveSecureConfig(String key, String value);

    void removeSecureConfig(String key);
}
