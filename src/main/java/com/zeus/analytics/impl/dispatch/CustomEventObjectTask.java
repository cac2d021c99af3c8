/*
 * Sends a named event with its parameter map to each service in manager.services, in list order,
 * through customEventObject rather than customEvent. Every service gets the same map reference.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.Map;

class CustomEventObjectTask implements Runnable {
    final AnalyticsManager manager;
    final String eventName;
    final Map params;

    CustomEventObjectTask(AnalyticsManager manager, String eventName, Map params) {
        this.manager = manager;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        // With a null or empty service list, no service is called.
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.customEventObject(eventName, params);
            }
        }
    }
}
