/*
 * Sends a named event, its parameter map and an int value to each service in manager.services, in
 * list order, through customEventValue. The value is passed unchanged, and nothing is sent when no
 * services are registered.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.Map;

class CustomEventValueTask implements Runnable {
    final AnalyticsManager manager;
    final String eventName;
    final Map params;
    final int value;

    CustomEventValueTask(AnalyticsManager manager, String eventName, Map params, int value) {
        this.manager = manager;
        this.eventName = eventName;
        this.params = params;
        this.value = value;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.customEventValue(eventName, params, value);
            }
        }
    }
}
