/*
 * Turns the key/value pairs of the asset config file "zeus_service_config" into two static maps, a
 * single class name per key and lists of class names per key, which the rest of the program reads
 * through the two getters. loadConfig must run before anything reads them, or both maps are empty.
 * Each call adds to the same maps: single values overwrite earlier ones, while list entries keep
 * growing.
 */
package com.zeus.core.impl.service.config;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service配置管理类
 */
public class ServiceConfig {

    private static final String TAG = "com.zeus.core.impl.a.d.a.a";

    /**
     * Holds keys whose value has no comma and whose key does not contain "analytics_service";
     * getConfigs hands out this same map object.
     */
    private static Map<String, String> configs = new HashMap<>();

    /**
     * Holds keys whose value was comma-separated, plus one merged "analytics_service" list for
     * single values.
     */
    private static Map<String, List<String>> configLists = new HashMap<>();

    /**
     * 获取配置参数
     *
     * @return 配置
     */
    public static Map<String, String> getConfigs() {
        return configs;
    }

    /**
     * 加载assets下service的配置文件
     */
    public static void loadConfig(Context context) {
        LogUtils.i(TAG, "[ServiceConfigParamsParse] ");
        Map<String, String> map = FileUtils.parseAssetsKeyValueConfigFile(context, "zeus_service_config");
        // A null or empty parse result leaves both maps as they were.
        if (map != null && map.size() > 0) {
            LogUtils.i(TAG, "[ServiceConfigParamsParse] " + map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (value.contains(",")) {
                        // String.split drops trailing empty pieces, so "a,b," gives [a, b], while
                        // "a,,b" keeps an empty middle entry.
                        String[] array = value.split(",");
                        if (array != null && array.length > 0) {
                            List<String> list = new ArrayList<>();
                            for (String str : array) {
                                list.add(str);
                            }
                            // A key already present gets the new names appended rather than
                            // replaced.
                            List<String> tempList = configLists.get(key);
                            if (tempList != null) {
                                tempList.addAll(list);
                                configLists.put(key, tempList);
                            } else {
                                configLists.put(key, list);
                            }
                        }
                    } else {
                        // Any key containing the text, for example "x_analytics_service=com.A", is
                        // filed under the exact key "analytics_service" and not under its own key.
                        if (key.contains("analytics_service")) {
                            List<String> list = configLists.get("analytics_service");
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(value);
                            configLists.put("analytics_service", list);
                        } else {
                            // The last value loaded for a key wins.
                            configs.put(key, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取配置参数List列表
     *
     * @return 配置列表
     */
    public static Map<String, List<String>> getConfigLists() {
        return configLists;
    }

}
