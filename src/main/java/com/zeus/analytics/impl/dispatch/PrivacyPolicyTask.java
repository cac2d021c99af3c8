/*
 * Forwards a privacy policy event, identified only by its policy name string, to each service in
 * manager.services, in list order. Nothing is sent when that list is null or empty.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class PrivacyPolicyTask implements Runnable {
    final AnalyticsManager manager;
    final String policyName;

    PrivacyPolicyTask(AnalyticsManager manager, String policyName) {
        this.manager = manager;
        this.policyName = policyName;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.privacyPolicyEvent(policyName);
            }
        }
    }
}
