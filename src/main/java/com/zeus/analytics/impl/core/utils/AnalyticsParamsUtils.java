package com.zeus.analytics.impl.core.utils;

import android.content.Context;

import com.zeus.core.impl.utils.FileUtils;

import java.util.Map;

/**
 * 读取assets下统计服务的参数文件
 */
public class AnalyticsParamsUtils {

    public static Map<String, String> getParams(Context context, String fileName) {
        return FileUtils.parseAssetsKeyValueConfigFile(context, fileName);
    }
}
