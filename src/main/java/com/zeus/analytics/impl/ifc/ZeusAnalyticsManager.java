package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AdEvent;

/**
 * 供其他模块上报统计事件
 */
public class ZeusAnalyticsManager {

    public static void adEvent(AdEvent adEvent) {
        AnalyticsManager.getInstance().trackAdEvent(adEvent);
    }
}
