/*
 * Holds the Aliyun parameter map loaded under "zeus_aliyun_analytics_params" and wraps it as
 * AnalyticsParams. loadParams must run first, because createParams returns null until then.
 */
package com.zeus.analytics.aliyun.core.params;

import android.content.Context;

import com.zeus.analytics.impl.core.utils.AnalyticsParamsUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;

import java.util.Map;

public class AliyunParams {

    private static Map<String, String> params;

    public static AnalyticsParams createParams() {
        if (params != null) {
            // Writes into the stored map itself, so any loaded aliyun_project value is replaced
            // for every later call.
            params.put("aliyun_project", "eventlake2");
            return new AnalyticsParams(params);
        }
        return null;
    }

    public static void loadParams(Context context) {
        params = AnalyticsParamsUtils.getParams(context, "zeus_aliyun_analytics_params");
    }
}
