/*
 * Manages rewarded video ads through one shared instance. load only checks connectivity and sets
 * ready. Once ready, show gets a new reward ad from a lazily created plugin and plays it. Events
 * from that ad pass through RewardListenerForwarder, which clears ready when the ad is shown, so
 * each load allows one show. Errors 1601, 1602 and 2004 are sent straight to the developer
 * listener.
 */
package com.zeus.ads.api.impl;

import android.app.Activity;

import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.IZeusRewardVideoAd;
import com.zeus.ads.api.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

public class RewardVideoAdManager implements IZeusRewardVideoAd {
    static final String tag = "com.zeus.ads.api.a.y";
    private static final Object lock = new Object();
    private static RewardVideoAdManager instance;
    // 当前activity弱引用
    private WeakReference<Activity> activityRef;
    // 代理插件
    private IAdPlugin plugin;
    // 代理广告对象
    private IRewardVideoAd rewardAd;
    // 广告展示场景
    private String scene;
    // 是否准备好
    boolean ready;
    // 广告监听器，内部代理转发广告事件
    private IRewardVideoAdListener adListener = new RewardListenerForwarder(this);
    // 广告监听器，提供给开发者配置
    IRewardVideoAdListener listener;

    private RewardVideoAdManager() {
    }

    /**
     * 获取单例
     */
    public static RewardVideoAdManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        LogUtils.d(tag, "[reward video ad destroy] ");
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        // destroy resets ready, so show fails with 1602 until load succeeds again; the developer
        // listener must also be set again.
        this.ready = false;
        this.listener = null;
        this.plugin = null;
    }

    /**
     * 广告是否已加载好
     */
    @Override
    public boolean isReady() {
        LogUtils.d(tag, "[reward video ad isReady] " + ready);
        return ready;
    }

    /**
     * 加载广告
     */
    @Override
    public void load(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(tag, "[reward video ad error] activity is null.");
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        // Success sets ready and reports onAdLoaded at once. Failure reports 2004 and leaves ready
        // unchanged, so an earlier successful load still allows show.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            LogUtils.d(tag, "[load reward video ad] ");
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(tag, "[reward video ad error] the network is unavailable.");
        }
    }

    /**
     * 设置广告监听
     */
    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        LogUtils.d(tag, "[reward video ad setAdListener] " + listener);
        this.listener = listener;
    }

    /**
     * 展示广告
     */
    @Override
    public void show(Activity activity, String scene) {
        LogUtils.d(tag, "[call show reward video ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(tag, "[reward video ad error] activity is null.");
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        this.scene = scene;
        // 判断广告是否加载了
        if (!ready) {
            if (listener != null) {
                listener.onAdError(1602, "reward video ad is not loaded.");
            }
            LogUtils.e(tag, "[reward video ad is not loaded] please load ad first before show ad.");
            return;
        }
        // 创建代理插件
        if (plugin == null) {
            plugin = new DefaultAdPluginAdapter();
        }
        // 创建代理广告
        rewardAd = plugin.getRewardVideoAd(activity, "default");
        rewardAd.setAdListener(adListener);
        // 展示广告
        rewardAd.show(activity, scene);
    }
}
