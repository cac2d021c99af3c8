package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class LaunchTask implements Runnable {
    final AnalyticsManager manager;
    final boolean firstLaunch;
    final int launchMode;

    LaunchTask(AnalyticsManager manager, boolean firstLaunch, int launchMode) {
        this.manager = manager;
        this.firstLaunch = firstLaunch;
        this.launchMode = launchMode;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.launchEvent(firstLaunch, launchMode);
            }
        }
    }
}
