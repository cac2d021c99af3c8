package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.ifc.IAnalyticsService;

import java.util.List;

class PropsConsumeTask implements Runnable {
    final AnalyticsManager manager;
    final String key;
    final String group;
    final List values;

    PropsConsumeTask(AnalyticsManager manager, String key, String group, List values) {
        this.manager = manager;
        this.key = key;
        this.group = group;
        this.values = values;
    }

    @Override
    public void run() {
        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.propsConsume(key, group, values);
            }
        }
    }
}
