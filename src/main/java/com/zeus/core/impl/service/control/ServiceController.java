/*
 * Keeps one shared instance that builds service objects by reflection from the class names in
 * ServiceConfig and passes activity, auth and privacy events on to them. init reads both
 * ServiceConfig maps, so ServiceConfig.loadConfig has to run first. init creates each class
 * through its no-argument constructor, calls init(context) on it and stores it either as a single
 * service per key or in a list per key. Each callback first visits the single services, then every
 * list, and reaches only those objects that implement the matching interface. destroy tears all of
 * them down and empties both maps, and the next init rebuilds them.
 */
package com.zeus.core.impl.service.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zeus.core.impl.base.AuthCallback;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.base.lifecycle.IActivityLifecycle;
import com.zeus.core.impl.service.config.ServiceConfig;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service的管理器类
 */
public class ServiceController implements IService, IActivityLifecycle, AuthCallback, PrivatePolicyCallback {

    private static final String TAG = "com.zeus.core.impl.a.e.a";

    /**
     * Created lazily by getInstance; the private constructor keeps other code from making a second
     * instance.
     */
    private static ServiceController instance;

    private static final Object LOCK = new Object();

    /**
     * Services built from ServiceConfig.getConfigs(), one per config key, holding only objects
     * that implement IService.
     */
    private Map<String, IService> services = new HashMap<>();

    /**
     * Services built from ServiceConfig.getConfigLists(), kept in config order within each list.
     */
    private Map<String, List<IService>> serviceLists = new HashMap<>();

    private ServiceController() {

    }

    /**
     * The unlocked null check skips synchronization once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static ServiceController getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ServiceController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null rather than throwing when the class cannot be found or cannot be built through
     * a public or accessible no-argument constructor, so a bad class name in the config only drops
     * that one entry.
     */
    private static Object createInstance(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取对应key的服务
     */
    public IService getService(String key) {
        // Returns null for an empty key, before init, after destroy, or when the key's class could
        // not be created.
        if (services != null && services.size() > 0 && !TextUtils.isEmpty(key)) {
            return services.get(key);
        }
        return null;
    }

    /**
     * 获取配置
     */
    public String getConfigValue(String key) {
        // Reads ServiceConfig directly, so it returns the class name configured for the key, not a
        // service object, and it works even before init.
        Map<String, String> configs = ServiceConfig.getConfigs();
        if (configs != null && configs.size() > 0) {
            return configs.get(key);
        }
        return null;
    }

    /**
     * 获取所有配置
     */
    public Map<String, String> getConfigs() {
        return ServiceConfig.getConfigs();
    }

    /**
     * 获取对应key的服务列表
     */
    public List<IService> getServiceList(String key) {
        // Returns null for an empty or unknown key, but a key whose classes all failed to load
        // still maps to an empty list.
        if (serviceLists != null && serviceLists.size() > 0 && !TextUtils.isEmpty(key)) {
            return serviceLists.get(key);
        }
        return null;
    }

    @Override
    public void destroy() {
        // Calls destroy on every stored service, then clears both maps, so getService and
        // getServiceList return null until init runs again.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                service.destroy();
            }
            services.clear();
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        service.destroy();
                    }
                }
            }
            serviceLists.clear();
        }
    }

    @Override
    public void init(Context context) {
        LogUtils.d(TAG, "[Service Controller init] ");
        // Clearing first means a repeated init replaces the earlier services instead of adding to
        // them; the old objects are not destroyed here, so call destroy before init if they hold
        // resources.
        services.clear();
        serviceLists.clear();
        Map<String, String> configs = ServiceConfig.getConfigs();
        if (configs != null && configs.size() > 0) {
            LogUtils.d(TAG, "[Service Config] " + configs);
            // HashMap iteration order decides which service is created and initialised first, not
            // the order in the config file.
            for (Map.Entry<String, String> entry : configs.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                LogUtils.d(TAG, "[find service] " + value);
                // The config value is a fully qualified class name, for example
                // "pay=com.example.PayService" yields a PayService stored under "pay".
                Object created = createInstance(value);
                LogUtils.d(TAG, "[create service result] " + created);
                // Objects that were created but are not IService are dropped silently and never
                // receive init or callbacks.
                if (created != null && created instanceof IService) {
                    IService service = (IService) created;
                    LogUtils.d(TAG, "[service init] " + service);
                    // Each service is initialised before it is stored, so anything later found in
                    // the map has already had init(context) called.
                    service.init(context);
                    services.put(key, service);
                }
            }
        }

        Map<String, List<String>> lists = ServiceConfig.getConfigLists();
        if (lists != null && lists.size() > 0) {
            LogUtils.d(TAG, "[Service Config List] " + lists);
            for (Map.Entry<String, List<String>> entry : lists.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                LogUtils.d(TAG, "[find service list] " + value);
                if (value != null && value.size() > 0) {
                    List<IService> serviceList = new ArrayList<>();
                    // Each name creates a new instance, so the same class listed twice in a list,
                    // or also configured as a single service, runs as separate objects.
                    for (String name : value) {
                        LogUtils.d(TAG, "[find service] " + name);
                        Object created = createInstance(name);
                        LogUtils.d(TAG, "[create service result] " + created);
                        if (created != null && created instanceof IService) {
                            IService service = (IService) created;
                            LogUtils.d(TAG, "[service init] " + service);
                            service.init(context);
                            serviceList.add(service);
                        }
                    }
                    // The list is stored even if it ends up empty, as long as the config gave at
                    // least one name.
                    serviceLists.put(key, serviceList);
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Single services get the result before listed services; every service that implements
        // IActivityLifecycle is called, whatever the request code.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAuthSuccess() {
        // Only services that implement AuthCallback are notified; other services are skipped
        // without error.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof AuthCallback) {
                    ((AuthCallback) service).onAuthSuccess();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof AuthCallback) {
                            ((AuthCallback) service).onAuthSuccess();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Every lifecycle-aware service is asked, with no early stop at the first one that handles
        // it; the result is true if any returned true, so with three services answering false,
        // true, false all three run and true is returned.
        boolean result = false;
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    if (((IActivityLifecycle) service).onBackPressed()) {
                        result = true;
                    }
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            if (((IActivityLifecycle) service).onBackPressed()) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Passes the same Configuration object to each lifecycle-aware service, single services
        // first, then lists.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onConfigurationChanged(newConfig);
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onConfigurationChanged(newConfig);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Gives the Activity to each lifecycle-aware service; services must already have been
        // created by init to see this call.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onCreate(activity);
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onCreate(activity);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passes on the activity's onDestroy only; the services stay in both maps and stay usable,
        // unlike the controller's own destroy.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onDestroy();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onDestroy();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Sends the same Intent to each lifecycle-aware service in turn.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onNewIntent(intent);
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onNewIntent(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Same fan-out as the other lifecycle callbacks, single services before lists.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onPause();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onPause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPrivacyPolicyAgree() {
        // Only services that implement PrivatePolicyCallback are told the policy was accepted.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof PrivatePolicyCallback) {
                    ((PrivatePolicyCallback) service).onPrivacyPolicyAgree();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof PrivatePolicyCallback) {
                            ((PrivatePolicyCallback) service).onPrivacyPolicyAgree();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The same permissions and grantResults arrays are handed to each service, so a service
        // that changes them affects the services called after it.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onRequestPermissionsResult(requestCode, permissions, grantResults);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRestart() {
        // Passes onRestart to each lifecycle-aware service in the same order as the other
        // callbacks.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onRestart();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onRestart();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Passes onResume to each lifecycle-aware service, single services first.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onResume();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onResume();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Passes onStart to each lifecycle-aware service, single services first.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onStart();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onStart();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Passes onStop to each lifecycle-aware service; like onPause it releases nothing held by
        // the controller.
        if (services != null && services.size() > 0) {
            for (Map.Entry<String, IService> entry : services.entrySet()) {
                IService service = entry.getValue();
                if (service instanceof IActivityLifecycle) {
                    ((IActivityLifecycle) service).onStop();
                }
            }
        }
        if (serviceLists != null && serviceLists.size() > 0) {
            for (Map.Entry<String, List<IService>> entry : serviceLists.entrySet()) {
                List<IService> list = entry.getValue();
                if (list != null) {
                    for (IService service : list) {
                        if (service instanceof IActivityLifecycle) {
                            ((IActivityLifecycle) service).onStop();
                        }
                    }
                }
            }
        }
    }
}
