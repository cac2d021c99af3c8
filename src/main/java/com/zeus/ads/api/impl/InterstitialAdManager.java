/*
 * Process-wide singleton that controls interstitial ads through a load-then-show gate. load
 * validates the activity and network, then only sets the loaded flag and calls onAdLoaded. show
 * requires that flag and gets an interstitial from a plugin that defaults to
 * DefaultAdPluginAdapter. It then attaches an InterstitialAdForwarder and shows the ad as a
 * non-reward ad; the forwarder clears the flag on onAdShow. The app listener is a general
 * IAdListener, and destroy clears it together with the ad and plugin.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.interstitial.IZeusInterstitialAd;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 插屏广告组件
 *
 */
public class InterstitialAdManager implements IZeusInterstitialAd {

    /**
     * Shared with InterstitialAdForwarder for its log output.
     */
    static final String TAG = "com.zeus.ads.api.a.p";

    private static InterstitialAdManager instance;
    private static final Object LOCK = new Object();

    /**
     * Latest activity from load or show, held weakly so it is not kept alive by the singleton.
     */
    private WeakReference<Activity> activityRef;

    /**
     * 广告加载完成状态
     */
    boolean loaded;

    /**
     * 广告位
     */
    private String scene;

    /**
     * 插屏广告加载监听器
     */
    IAdListener listener;

    /**
     * 监听器
     */
    private IInterstitialAdListener forwarder = new InterstitialAdForwarder(this);

    /**
     * 插件
     */
    private IAdPlugin plugin;

    /**
     * 插屏广告
     */
    private IInterstitialAd interstitialAd;

    private InterstitialAdManager() {

    }

    /**
     * The outer null check avoids locking once the instance exists. The inner check keeps two
     * racing threads from creating two managers.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插屏广告销毁
     */
    @Override
    public void destroy() {
        LogUtils.d(TAG, "[interstitial ad destroy] ");

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // After this, isReady returns false and show fails with 1602 until load succeeds again.
        this.loaded = false;
        this.listener = null;
        this.plugin = null;
    }

    /**
     * 检查插屏广告是否准备就绪
     *
     * @return 广告是否准备就绪
     */
    @Override
    public boolean isReady() {
        LogUtils.d(TAG, "[interstitial ad isReady] " + loaded);
        return loaded;
    }

    /**
     * 加载插屏广告
     *
     * @param activity 显示广告的activity
     */
    @Override
    public void load(Activity activity) {

        // Error codes here are 1401 for a null activity and 2004 for no network. Both return
        // before loaded changes, leaving an earlier load in effect.
        if (activity == null) {
            // 没有传入activity,不能加载和展示
            if (listener != null) {
                listener.onAdError(1401, "activity is null.");
            }
            LogUtils.e(TAG, "[interstitial ad error] activity is null.");
            return;
        }

        this.activityRef = new WeakReference<>(activity);

        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            //网络不可用
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[interstitial ad error] the network is unavailable.");
            return;
        }

        LogUtils.d(TAG, "[load interstitial ad] ");

        // Readiness is only this flag; the interstitial itself is obtained in show.
        this.loaded = true;

        //广告加载完成
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 设置广告加载监听器
     *
     * @param listener 插屏广告加载监听器
     */
    @Override
    public void setAdListener(IAdListener listener) {
        LogUtils.d(TAG, "[interstitial ad setAdListener] " + listener);
        // Applies at once to an ad already showing, because the forwarder reads this field per
        // callback.
        this.listener = listener;
    }


    /**
     * 展示插屏广告
     *
     * @param activity 当前activity
     * @param adScene  展示插屏广告的广告位
     */
    @Override
    public void show(Activity activity, String adScene) {
        LogUtils.d(TAG, "[call show interstitial ad] " + adScene);

        // Same 1401 check as load, made before any state changes.
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1401, "activity is null.");
            }
            LogUtils.e(TAG, "[interstitial ad error] activity is null.");
            return;
        }

        this.activityRef = new WeakReference<>(activity);
        this.scene = adScene;

        // Error 1602 unless load succeeded after the last shown ad or destroy.
        if (!loaded) {
            if (listener != null) {
                listener.onAdError(1602, "interstitial ad is not loaded.");

            }
            LogUtils.e(TAG, "[interstitial ad is not loaded] please load ad first before show ad.");
            return;
        }

        // The plugin persists across shows until destroy clears it.
        if (plugin == null) {
            plugin = new DefaultAdPluginAdapter();
        }
        // A new interstitial is requested on every show with the fixed id "default".
        interstitialAd = plugin.getInterstitialAd(activity, "default");

        //添加插屏广告观看监听器
        interstitialAd.setAdListener(forwarder);
        // The false argument is isReward, so the ad shows as a plain interstitial. The forwarder
        // was attached first, so onAdShow reaches it.
        interstitialAd.show(activity, adScene, false);
    }
}
