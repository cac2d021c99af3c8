/*
 * Sends a custom event that has only a name and no parameters to each service in manager.services,
 * in list order. Nothing is sent when that list is null or empty.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class CustomEventTask implements Runnable {
    final AnalyticsManager manager;
    final String eventName;

    CustomEventTask(AnalyticsManager manager, String eventName) {
        this.manager = manager;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.customEvent(eventName);
            }
        }
    }
}
