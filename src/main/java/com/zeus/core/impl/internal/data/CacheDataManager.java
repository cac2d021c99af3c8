package com.zeus.core.impl.internal.data;

import com.zeus.log.api.LogUtils;

/**
 * 启动时的缓存数据初始化。其数据来源不在本仓库中，这里只记录初始化状态。
 */
public class CacheDataManager {

    private static final String TAG = CacheDataManager.class.getName();

    public static void init() {
        LogUtils.d(TAG, "[cache data init] ");
    }

    public static void release() {
        LogUtils.d(TAG, "[cache data release] ");
    }
}
