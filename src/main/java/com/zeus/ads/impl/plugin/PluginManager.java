/*
 * Builds and holds the set of ad plugins, one per ad platform, and passes app-wide events on to
 * them. `init` reads plugin class names from `PluginConfig`, creates each one through its public
 * no-argument constructor, and looks up that plugin's platform parameters in `AdParamManager`.
 * Only plugins with parameters are initialized and registered. Until `init` runs, `getPlugins`
 * returns null and `hasPlugins` returns false, and the banner manager treats that as the signal to
 * use its fallback implementation. `destroy`, `onActivityDestroy` and `onPrivacyPolicyAgree` each
 * walk the registered plugins and forward the event.
 */
package com.zeus.ads.impl.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.config.PluginConfig;
import com.zeus.ads.impl.config.params.AdParamManager;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.log.api.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广告插件管理器
 */
public class PluginManager {

    private static final String TAG = "com.zeus.ads.impl.b.d.a";
    /**
     * Lazily created by `getInstance`; there is one manager for the whole process.
     */
    private static PluginManager instance;

    /**
     * Set only after `initPlugins` has run, so repeated `init` calls leave the existing map alone.
     * `destroy` does not reset it, so the map is never rebuilt afterwards.
     */
    private boolean initialized;
    /**
     * Null until `init` runs. It is keyed by platform, so a second configured class that reports
     * the same platform replaces the first one in the map, after both have been initialized.
     */
    private Map<AdPlatform, IAdPlugin> plugins;

    private static final Object LOCK = new Object();

    private PluginManager() {

    }

    /**
     * Any failure is printed and gives null, so one bad config entry is skipped without stopping
     * the rest: a missing class, no public no-argument constructor, a throwing constructor, or a
     * class that is not an `IAdPlugin` (the `ClassCastException` falls into the last catch).
     */
    private IAdPlugin createPlugin(String name) {
        IAdPlugin plugin = null;
        try {
            Constructor constructor = Class.forName(name).getConstructor();
            if (constructor != null) {
                plugin = (IAdPlugin) constructor.newInstance();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugin;
    }

    /**
     * Only the values of the config map are used, as class names; the keys are ignored. An entry
     * with an empty name is skipped without a creation attempt.
     */
    private void initPlugins(Context context) {
        IAdPlugin plugin = null;
        Map<String, String> pluginClassNames = PluginConfig.getPluginConfig();
        if (pluginClassNames != null && pluginClassNames.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = pluginClassNames.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String className = entry.getValue();
                // Reset on each entry so a failed or empty entry cannot reuse the plugin created
                // for the previous entry.
                plugin = null;
                if (!TextUtils.isEmpty(className)) {
                    LogUtils.d(TAG, "[create ad plugin] " + className);
                    plugin = createPlugin(className);
                }
                if (plugin != null) {
                    LogUtils.d(TAG, "[create ad plugin success] " + plugin);
                    AdPlatform adPlatform = plugin.getAdPlatform();
                    Map<String, String> adParams = AdParamManager.getAdParams(adPlatform);
                    // A plugin whose platform has no parameters is never initialized or
                    // registered. So `hasPlugins` can be false even though plugin classes were
                    // created.
                    if (adParams != null) {
                        LogUtils.d(TAG, "[ad plugin init] " + plugin);
                        // `init` runs before the plugin is stored, so every plugin in the map has
                        // already received its context and parameters.
                        plugin.init(context, adParams);
                        plugins.put(adPlatform, plugin);
                    }
                }
            }
        }
    }

    /**
     * 获取广告插件管理器实例
     *
     * @return PluginManager实例
     */
    public static PluginManager getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops two threads that both passed the outer test from each creating one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 销毁广告插件
     */
    public void destroy() {
        // Before `init` this is null and the method does nothing.
        Map<AdPlatform, IAdPlugin> plugins = getPlugins();
        if (plugins != null) {
            Iterator<Map.Entry<AdPlatform, IAdPlugin>> iterator = plugins.entrySet().iterator();
            IAdPlugin plugin = null;
            while (iterator.hasNext()) {
                Map.Entry<AdPlatform, IAdPlugin> entry = iterator.next();
                plugin = entry.getValue();
                if (plugin != null) {
                    plugin.destroy();
                }
            }
            // The map is emptied after every plugin is destroyed, so `hasPlugins` turns false and
            // later banner calls go to the fallback implementation.
            plugins.clear();
        }
    }

    /**
     * Activity销毁后调用
     *
     * @param activity Activity
     */
    public void onActivityDestroy(Activity activity) {
        Map<AdPlatform, IAdPlugin> plugins = getPlugins();
        if (plugins != null) {
            Iterator<Map.Entry<AdPlatform, IAdPlugin>> iterator = plugins.entrySet().iterator();
            IAdPlugin plugin = null;
            while (iterator.hasNext()) {
                Map.Entry<AdPlatform, IAdPlugin> entry = iterator.next();
                plugin = entry.getValue();
                if (plugin != null) {
                    plugin.onActivityDestroy(activity);
                }
            }
        }
    }

    /**
     * 初始化广告插件管理器
     *
     * @param context 上下文
     */
    public void init(Context context) {
        LogUtils.d(TAG, "[zeus ads plugin manager init] ");
        if (!initialized) {
            // The map has to exist before `initPlugins`, because `initPlugins` puts registered
            // plugins straight into it.
            plugins = new HashMap<AdPlatform, IAdPlugin>();
            initPlugins(context);
            initialized = true;
            LogUtils.d(TAG, "[zeus ads plugin manager init finish] ");
        }
    }

    /**
     * 获取广告插件列表
     *
     * @return 广告插件列表
     */
    public Map<AdPlatform, IAdPlugin> getPlugins() {
        // Returns the live map rather than a copy, so callers see the plugins added by `init` and
        // the clearing done by `destroy`.
        return plugins;
    }

    /**
     * 是否有广告插件，没有时广告由测试广告（com.zeus.ads.api.impl）展示
     *
     * @return true：有插件 false：没有
     */
    public boolean hasPlugins() {
        // False before `init`, when no plugin had parameters, and after `destroy` has cleared the
        // map.
        return plugins != null && plugins.size() > 0;
    }

    /**
     * 通知支持隐私政策回调的插件：用户已同意隐私政策
     */
    public void onPrivacyPolicyAgree() {
        Map<AdPlatform, IAdPlugin> plugins = getPlugins();
        if (plugins != null) {
            Iterator<Map.Entry<AdPlatform, IAdPlugin>> iterator = plugins.entrySet().iterator();
            IAdPlugin plugin = null;
            while (iterator.hasNext()) {
                Map.Entry<AdPlatform, IAdPlugin> entry = iterator.next();
                plugin = entry.getValue();
                // Only plugins that also implement `PrivatePolicyCallback` are told; the others
                // are passed over without notice.
                if (plugin instanceof PrivatePolicyCallback) {
                    ((PrivatePolicyCallback) plugin).onPrivacyPolicyAgree();
                }
            }
        }
    }
}
