package com.zeus.core.impl.service.data.cache;

import com.zeus.log.api.LogUtils;

/**
 * 登录后加载缓存。缓存（ZeusCache）在启动时已初始化，其数据来源不在本仓库中，这里只记录加载。
 */
public class CacheManager {

    private static final String TAG = CacheManager.class.getName();

    public static void loadCache() {
        LogUtils.d(TAG, "[load cache after login] ");
    }
}
