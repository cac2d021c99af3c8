/*
 * Sends the launch event to each service in manager.services, in list order. The flag and the
 * launch count are fixed when the task is built and passed through to launchEvent unchanged.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class LaunchTask implements Runnable {
    final AnalyticsManager manager;
    final boolean firstLaunch;
    final int launchCount;

    LaunchTask(AnalyticsManager manager, boolean firstLaunch, int launchCount) {
        this.manager = manager;
        this.firstLaunch = firstLaunch;
        this.launchCount = launchCount;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.launchEvent(firstLaunch, launchCount);
            }
        }
    }
}
