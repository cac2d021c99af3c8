/*
 * Static hub that an Application subclass calls from its own lifecycle methods. attachBaseContext
 * loads the native library and configuration, then builds the IZeusApplication proxy list from
 * manifest meta-data. init2 starts the SDK subsystems in the main process only. Both methods then
 * forward the event to every proxy, and the dispatch methods relay later Application callbacks to
 * the same list. release tears the subsystems down, finishes all activities and schedules process
 * exit.
 */
package com.zeus.core.impl.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zeus.account.impl.callback.AccountManager;
import com.zeus.analytics.impl.dispatch.AnalyticsManager;
import com.zeus.cash.impl.cashout.CashOutManager;
import com.zeus.core.api.base.IZeusApplication;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.internal.action.ActionManager;
import com.zeus.core.impl.internal.cleanup.ResourceCleaner;
import com.zeus.core.impl.internal.data.CacheDataManager;
import com.zeus.core.impl.internal.engine.ares.bridge.AresEngine;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.core.impl.service.config.ServiceConfig;
import com.zeus.core.impl.service.control.ServiceController;
import com.zeus.core.impl.internal.strategy.StrategyManager;
import com.zeus.core.impl.permission.PermissionManager;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.download.impl.task.DownloadStarter;
import com.zeus.indulgence.impl.limit.IndulgenceManager;
import com.zeus.log.api.LogUtils;
import com.zeus.policy.impl.privacy.PrivacyPolicyManager;
import com.zeus.realname.impl.certification.CertificationMode;
import com.zeus.realname.impl.certification.RealNameCertification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ZeusApplicationProxy {

    private static final String TAG = "com.zeus.core.impl.a.a.d";

    /**
     * Proxies in load order: names from ZEUS_APPLICATION_PROXY_NAME first, then the
     * ZEUS_GAME_APPLICATION entry. Every dispatch iterates in that order.
     */
    private static List<IZeusApplication> applicationProxies = new ArrayList<>();

    private static Application application;

    private static Context context;

    /**
     * Instantiates the named class reflectively through its no-argument constructor. It returns
     * null for an empty name, or when the class is missing or cannot be instantiated. Only those
     * three reflective exceptions are caught, so a class that does not implement IZeusApplication
     * throws ClassCastException to the caller.
     */
    private static IZeusApplication createProxy(String className) {
        if (TextUtils.isEmpty(className)) return null;
        IZeusApplication proxy = null;
        try {
            Class<?> proxyClass = Class.forName(className);
            proxy = (IZeusApplication) proxyClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return proxy;
    }

    /**
     * The offline certification status is reported first. The subsystems are released next, then
     * ZeusSDK, analytics and storage, and the activities are finished last.
     */
    public static void release() {
        RealNameCertification.reportCertificationStatus(CertificationMode.OFFLINE);
        CacheDataManager.release();
        ServiceController.getInstance().destroy();
        ResourceCleaner.release();
        StrategyManager.getInstance().release();
        ActionManager.getInstance().release();
        ZeusCache.getInstance().destroy();
        IndulgenceManager.stopTimers();
        DownloadStarter.release();
        CashOutManager.release();
        ZeusSDK.getInstance().destroy();
        AnalyticsManager.getInstance().release();
        ZeusStorageManager.getInstance().destroy();
        ActivityRegistry.exitApp();
        // The exit runs on the main thread after 800 ms, so the finish calls made by exitApp are
        // posted before System.exit ends the process.
        ZeusSDK.getInstance().runOnMainThread(new ExitRunnable(), 800);
    }

    public static void dispatchTrimMemory(int level) {
        for (IZeusApplication proxy : applicationProxies) {
            proxy.onProxyTrimMemory(level);
        }
    }

    /**
     * Called from Application.onCreate. The SDK starts only when the current process name equals
     * the package name, that is, in the main process. A secondary process, or a null or empty
     * process name, goes straight to forwarding onProxyCreate.
     */
    public static void init2(Application application) {
        String processName = AppUtils.getProcessName(application);
        LogUtils.d(TAG, "[Application onCreate] processName:" + processName);
        ZeusApplicationProxy.application = application;
        ZeusApplicationProxy.context = application.getApplicationContext();
        if (!TextUtils.isEmpty(processName) && processName.equals(application.getPackageName())) {
            disableHiddenApiWarning();
            // 初始化SDK管理类
            ZeusSDK.getInstance().init(context);
            AresEngine.init(context);
            // 初始化缓存数据
            CacheDataManager.init();
            // 初始化策略管理类
            StrategyManager.getInstance().init();
            // 注册Actions
            ActionManager.getInstance().register(application);
            // 初始化缓存
            ZeusCache.getInstance().init(application);
            // 初始化Services
            ServiceController.getInstance().init(context);
            // 初始化本地存储
            ZeusStorageManager.getInstance().init(context);
            // 注册Activity生命周期回调
            ActivityRegistry.register(application);
            // 添加Android权限检查项
            PermissionManager.addDefaultPermissions();
            // 预加载隐私政策
            PrivacyPolicyManager.loadPolicyConfigAsync();
            // 启动防沉迷防打扰session
            IndulgenceManager.startSession();
            // 创建登录管理类
            AccountManager.init();
            // 初始化下载
            DownloadStarter.init(application, ZeusConfig2.isDebugMode());
            // 初始化提现管理类
            CashOutManager.init(application);
            // 初始化数据分析
            AnalyticsManager.getInstance().init(application);
        }
        // Proxies receive onCreate in every process, after the main-process SDK initialization.
        for (IZeusApplication proxy : applicationProxies) {
            proxy.onProxyCreate(application);
        }
    }

    /**
     * Called from Application.attachBaseContext, before init2. The ares native library and
     * MultiDex are set up first, so later steps can load classes from secondary dex files.
     */
    public static void attachBaseContext(Application application, Context base) {
        System.loadLibrary("ares");
        MultiDex.install(application); // 分包
        ZeusApplicationProxy.application = application;
        ZeusApplicationProxy.context = application.getApplicationContext();
        String processName = AppUtils.getProcessName(application);
        LogUtils.i(TAG, "[attachBaseContext] processName:" + processName);
        if (!TextUtils.isEmpty(processName) && processName.equals(application.getPackageName())) {
            // AresEngine is enabled and attached only in the main process; ZeusConfig2 and
            // ServiceConfig below load in every process.
            AresEngine.setEnabled(true);
            // 初始化Ares引擎
            AresEngine.attach(base);
        }
        // 加载配置文件
        ZeusConfig2.init(application);
        // 本地服务配置初始化
        ServiceConfig.loadConfig(application);
        // Clearing first keeps the list from holding duplicates if this method runs again.
        applicationProxies.clear();
        loadApplicationProxies();
        // The game's own application class is loaded after the configured list, so it is notified
        // last in every dispatch.
        loadApplicationProxy();
        for (IZeusApplication proxy : applicationProxies) {
            proxy.onProxyAttachBaseContext(application, base);
        }
    }

    public static void dispatchConfigurationChanged(Configuration newConfig) {
        for (IZeusApplication proxy : applicationProxies) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static void dispatchLowMemory() {
        for (IZeusApplication proxy : applicationProxies) {
            proxy.onProxyLowMemory();
        }
    }

    public static void dispatchTerminate() {
        for (IZeusApplication proxy : applicationProxies) {
            proxy.onProxyTerminate();
        }
    }

    /**
     * Reads a single class name from the meta-data key ZEUS_GAME_APPLICATION. Nothing is added
     * when the key is absent or createProxy returns null.
     */
    private static void loadApplicationProxy() {
        Bundle metaData = ZeusConfig2.getMetaBundle();
        if (metaData != null && metaData.containsKey("ZEUS_GAME_APPLICATION")) {
            String applicationName = metaData.getString("ZEUS_GAME_APPLICATION");
            IZeusApplication proxy = createProxy(applicationName);
            if (proxy != null) {
                LogUtils.d(TAG, "[add a new application proxy] " + applicationName);
                applicationProxies.add(proxy);
            }
        }
    }

    /**
     * Reads a comma-separated class list from ZEUS_APPLICATION_PROXY_NAME. For example, "p.A,,p.B"
     * splits into "p.A", "" and "p.B"; the empty name is skipped and two classes are tried in
     * order. Names are not trimmed, so a name with a leading space fails to load and is skipped.
     */
    private static void loadApplicationProxies() {
        Bundle metaData = ZeusConfig2.getMetaBundle();
        if (metaData != null && metaData.containsKey("ZEUS_APPLICATION_PROXY_NAME")) {
            String applicationClassNames = metaData.getString("ZEUS_APPLICATION_PROXY_NAME");
            if (applicationClassNames == null || TextUtils.isEmpty(applicationClassNames)) {
                return;
            }
            String[] names = applicationClassNames.split(",");
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) {
                    LogUtils.d(TAG, "[add a new application proxy] " + name);
                    IZeusApplication proxy = createProxy(name);
                    if (proxy != null) {
                        applicationProxies.add(proxy);
                    }
                }
            }
        }
    }

    /**
     * Gets the ActivityThread instance through its non-public static currentActivityThread method
     * and sets its mHiddenApiWarningShown field to true. Any reflection failure, such as
     * NoSuchFieldException, is printed and ignored.
     */
    private static void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method methodCurrentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            methodCurrentActivityThread.setAccessible(true);
            Object activityThread = methodCurrentActivityThread.invoke(null);

            Field field = clazz.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
