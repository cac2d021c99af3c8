/*
 * Process-wide singleton that puts full-screen video ads behind a load-then-show sequence. load
 * checks the activity and network access and, when both pass, only sets the loaded flag and
 * reports onAdLoaded; no ad object is created there. show requires that flag, then asks a plugin
 * (a DefaultAdPluginAdapter made on first need) for an ad, attaches a FullScreenVideoAdForwarder,
 * and plays it. The forwarder clears the flag once the ad reports it was shown. destroy releases
 * the ad, plugin and listener, and load must succeed again before the next show.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.IZeusFullScreenVideoAd;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 全屏视频广告组件
 *
 */
public class FullScreenVideoAdManager implements IZeusFullScreenVideoAd {

    /**
     * Shared with FullScreenVideoAdForwarder so both log under one tag.
     */
    static final String TAG = "com.zeus.ads.api.a.j";

    /**
     * Created lazily by getInstance, with LOCK serializing the creation.
     */
    private static FullScreenVideoAdManager instance;
    private static final Object LOCK = new Object();

    /**
     * Latest activity passed to load or show, held weakly so the manager does not keep it alive.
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
     * 全屏视频加载
     */
    IFullScreenVideoAdListener listener;

    /**
     * 监听器
     */
    private IFullScreenVideoAdListener forwarder = new FullScreenVideoAdForwarder(this);

    /**
     * 插件
     */
    private IAdPlugin plugin;

    /**
     * 广告
     */
    private IFullScreenVideoAd videoAd;

    private FullScreenVideoAdManager() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating a manager.
     */
    public static FullScreenVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FullScreenVideoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 全屏视频广告销毁
     */
    @Override
    public void destroy() {
        LogUtils.d(TAG, "[fullscreen video ad destroy] ");

        // Destroying and dropping the ad means the next show builds a fresh one from a new plugin.
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }

        // After this, isReady returns false and show fails with 1602 until load succeeds again.
        // Callbacks still arriving from an ad reach no one, because the forwarder finds no
        // listener.
        this.loaded = false;
        this.listener = null;
        this.plugin = null;
    }

    /**
     * 检查视频广告是否准备就绪
     *
     * @return 广告是否准备就绪
     */
    @Override
    public boolean isReady() {
        LogUtils.d(TAG, "[fullscreen video ad isReady] " + loaded);
        return loaded;
    }

    /**
     * 加载全屏视频广告
     *
     * @param activity 显示广告的activity
     */
    @Override
    public void load(Activity activity) {

        // Error codes here are 1901 for a null activity and 2004 when the network is down. Both
        // return before loaded changes, so an earlier successful load stays in effect.
        if (activity == null) {
            // 没有传入activity,不能加载和展示全屏视频广告
            if (listener != null) {
                listener.onAdError(1901, "activity is null.");
            }
            LogUtils.e(TAG, "[fullscreen video ad error] activity is null.");
            return;
        }

        this.activityRef = new WeakReference<>(activity);

        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            //网络不可用
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[fullscreen video ad error] the network is unavailable.");
            return;
        }

        LogUtils.d(TAG, "[load fullscreen video ad] ");

        // Readiness is only this flag; the actual ad is fetched later in show. Calling load twice
        // just reports onAdLoaded twice.
        this.loaded = true;

        //广告加载完成
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 设置广告加载监听器
     *
     * @param listener 全屏广告加载监听器
     */
    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        LogUtils.d(TAG, "[fullscreen video ad setAdListener] " + listener);
        // Takes effect at once for an ad already showing, since the forwarder reads this field on
        // each callback.
        this.listener = listener;
    }


    /**
     * 展示视频广告
     *
     * @param activity 当前播放视频的activity
     * @param adScene  展示广告的广告位
     */
    @Override
    public void show(Activity activity, String adScene) {
        LogUtils.d(TAG, "[call show fullscreen video ad] " + adScene);

        // Same 1901 check as load, made before any state changes.
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1901, "activity is null.");
            }
            LogUtils.e(TAG, "[fullscreen video ad error] activity is null.");
            return;
        }

        this.activityRef = new WeakReference<>(activity);
        this.scene = adScene;

        // Error 1602 when load has not succeeded since the last shown ad or destroy; the
        // forwarder's onAdShow sets loaded back to false.
        if (!loaded) {
            if (listener != null) {
                listener.onAdError(1602, "fullscreen video ad is not loaded.");

            }
            LogUtils.e(TAG, "[fullscreen video ad is not loaded] please load ad first before show ad.");
            return;
        }

        // The plugin is kept across shows and is dropped only by destroy.
        if (plugin == null) {
            plugin = new DefaultAdPluginAdapter();
        }
        // A new ad is requested on each show with the fixed id "default"; the caller's scene is
        // passed only to the ad's show.
        videoAd = plugin.getFullScreenVideoAd(activity, "default");

        //添加全屏视频广告观看监听器
        videoAd.setAdListener(forwarder);
        // The forwarder is attached before show, so an onAdShow fired during show already reaches
        // it and clears loaded.
        videoAd.show(activity, adScene);
    }
}
