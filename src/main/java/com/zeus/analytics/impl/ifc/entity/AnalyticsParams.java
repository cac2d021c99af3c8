package com.zeus.analytics.impl.ifc.entity;

import java.util.Map;

/**
 * 统计服务参数
 */
public class AnalyticsParams {

    private Map<String, String> params;

    public AnalyticsParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params != null ? params.get(key) : null;
    }
}
