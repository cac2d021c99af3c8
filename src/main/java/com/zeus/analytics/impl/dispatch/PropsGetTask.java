/*
 * Reports props obtained: each registered service gets propsGet with the id, the scene and the
 * props list. The list is passed by reference to every service, and nothing is sent when
 * manager.services is null or empty.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.List;

class PropsGetTask implements Runnable {
    final AnalyticsManager manager;
    final String id;
    final String scene;
    final List propsList;

    PropsGetTask(AnalyticsManager manager, String id, String scene, List propsList) {
        this.manager = manager;
        this.id = id;
        this.scene = scene;
        this.propsList = propsList;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.propsGet(id, scene, propsList);
            }
        }
    }
}
