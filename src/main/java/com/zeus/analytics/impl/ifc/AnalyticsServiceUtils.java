package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;

/**
 * 供统计服务读取用户统计信息
 */
public class AnalyticsServiceUtils {

    public static AnalyticsInfo getAnalyticsInfo() {
        return AnalyticsManager.getInstance().getAnalyticsInfo();
    }
}
