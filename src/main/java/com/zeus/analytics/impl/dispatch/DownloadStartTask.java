/*
 * Reports that the download identified by downloadKey has started: each registered service gets
 * downloadEvent with the fixed name "start_download". Nothing is sent when manager.services is
 * null or empty.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

class DownloadStartTask implements Runnable {
    final AnalyticsManager manager;
    final String downloadKey;

    DownloadStartTask(AnalyticsManager manager, String downloadKey) {
        this.manager = manager;
        this.downloadKey = downloadKey;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.downloadEvent("start_download", downloadKey);
            }
        }
    }
}
