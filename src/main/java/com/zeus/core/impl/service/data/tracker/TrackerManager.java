package com.zeus.core.impl.service.data.tracker;

import com.zeus.log.api.LogUtils;

/**
 * 登录后开始统计。登录事件已由登录回调交给 AnalyticsManager，这里只记录开始。
 */
public class TrackerManager {

    private static final String TAG = TrackerManager.class.getName();

    public static void startTracking() {
        LogUtils.d(TAG, "[start tracking after login] ");
    }
}
