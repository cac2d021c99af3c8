package com.zeus.core.impl.internal.cleanup;

import com.zeus.log.api.LogUtils;

/**
 * 退出时的资源清理。
 */
public class ResourceCleaner {

    private static final String TAG = ResourceCleaner.class.getName();

    public static void release() {
        LogUtils.d(TAG, "[release resources] ");
    }
}
