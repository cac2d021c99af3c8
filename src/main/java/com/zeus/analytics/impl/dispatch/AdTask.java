/*
 * Counts a reward-ad show on the manager when the event is a show_ad (any letter case) whose ad
 * type is exactly "video" or contains "reward", then passes the same AdEvent to every registered
 * service in list order.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;

class AdTask implements Runnable {
    final AnalyticsManager manager;
    final AdEvent adEvent;

    AdTask(AnalyticsManager manager, AdEvent adEvent) {
        this.manager = manager;
        this.adEvent = adEvent;
    }

    @Override
    public void run() {
        // The type check runs only for show_ad events, and getAdType() must then be non-null
        // whenever it is not "video".
        if ("show_ad".equalsIgnoreCase(adEvent.getAdEvent())
                && ("video".equals(adEvent.getAdType()) || adEvent.getAdType().contains("reward"))) {
            manager.recordRewardAdShow();
        }
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.adEvent(adEvent);
            }
        }
    }
}
