/*
 * Holds plugin settings read as key-value pairs from the zeus_ads_plugin_config asset in one
 * static map.
 */
package com.zeus.ads.impl.config;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.utils.FileUtils;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class PluginConfig {

    private static final String TAG = "com.zeus.ads.impl.b.a.h";

    /**
     * Shared by all callers and returned as is by getPluginConfig; each load adds or overwrites
     * keys but never removes them.
     */
    private static Map<String, String> pluginConfig = new HashMap<>();

    public static Map<String, String> getPluginConfig() {
        return pluginConfig;
    }

    /**
     * 加载插件配置数据
     *
     * @param context 上下文
     */
    public static void loadPluginConfig(Context context) {
        LogUtils.i(TAG, "[AdsPluginConfigParamsParse] ");
        String fileName = "zeus_ads_plugin_config";
        Map<String, String> map = FileUtils.parseAssetsKeyValueConfigFile(context, fileName);
        if (map != null && map.size() > 0) {
            LogUtils.i(TAG, "[AdsPluginConfigParamsParse] " + map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs with an empty key or value are skipped, so a blank value never replaces an
                // earlier one.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    pluginConfig.put(key, value);
                }
            }
        }
    }
}
