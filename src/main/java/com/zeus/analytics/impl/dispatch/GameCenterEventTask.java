/*
 * Forwards a named game center event and its parameter map to each service in manager.services, in
 * list order, through gameCenterEvent. No service is called when that list is null or empty.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.Map;

class GameCenterEventTask implements Runnable {
    final AnalyticsManager manager;
    final String eventName;
    final Map params;

    GameCenterEventTask(AnalyticsManager manager, String eventName, Map params) {
        this.manager = manager;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.gameCenterEvent(eventName, params);
            }
        }
    }
}
