/*
 * Stores the user id through the manager when the event is login_success in any letter case, then
 * forwards the LoginEvent to every registered service. Other login events are only forwarded.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;

class LoginTask implements Runnable {
    final AnalyticsManager manager;
    final LoginEvent event;

    LoginTask(AnalyticsManager manager, LoginEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        if ("login_success".equalsIgnoreCase(event.getEvent())) {
            // Runs before the services are called, so the manager already holds the new id while
            // they handle the event.
            manager.updateUserId(event.getUserId());
        }
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.loginEvent(event);
            }
        }
    }
}
