/*
 * Records the price on the manager only for channel_pay_success events (matched in any letter
 * case), then forwards every PayEvent, successful or not, to each registered service in list
 * order.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

class PayTask implements Runnable {
    final AnalyticsManager manager;
    final PayEvent payEvent;

    PayTask(AnalyticsManager manager, PayEvent payEvent) {
        this.manager = manager;
        this.payEvent = payEvent;
    }

    @Override
    public void run() {
        if ("channel_pay_success".equalsIgnoreCase(payEvent.getPayEvent())) {
            // Happens before forwarding, so the recorded payment total already includes this price
            // when the services run.
            manager.recordPayment(payEvent.getPrice());
        }
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.payEvent(payEvent);
            }
        }
    }
}
