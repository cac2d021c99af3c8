/*
 * Process-wide singleton that boots the ad module from a host Activity and answers the game's
 * questions about ads: whether an ad SDK is included, whether the home-screen reward tip should
 * show, and the pay threshold that removes ads. init must be called first with a non-null
 * Activity, because it stores the application context that the loaders inside init read, and it
 * registers the video callback receiver. Reward button events go to analytics, and ad-blocking
 * flags go to AdPlatformSelector.
 */
package com.zeus.ads.impl.reward;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.IZeusAds;
import com.zeus.ads.api.callback.VideoCallbackManager;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.config.AdPlatformSelector;
import com.zeus.ads.impl.config.FirstSplashConfig;
import com.zeus.ads.impl.config.PluginConfig;
import com.zeus.ads.impl.config.params.DefaultParamsLoader;
import com.zeus.ads.impl.lifecycle.GameExitAdManager;
import com.zeus.ads.impl.lifecycle.PhoneCallMonitor;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.ads.impl.looper.AdsThreadManager;
import com.zeus.ads.impl.plugin.PluginManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

/**
 * @desc: 游戏首页激励视频 Tip 展示
 **/
public class RewardAdManager implements IZeusAds {

    private static final String logTag = "com.zeus.ads.impl.b.a";

    /**
     * Held weakly so the singleton does not keep a destroyed Activity alive; getActivity can
     * return null once it has been collected.
     */
    private WeakReference<Activity> activityRef; //Activity 对象
    /**
     * Holds the application context rather than the Activity, so keeping it for the singleton's
     * lifetime does not retain the Activity; it stays null until setActivity or setContext runs.
     */
    private Context context;

    //单例
    private static RewardAdManager instance;
    private static final Object lock = new Object();

    /**
     * Creates the instance lazily and checks again inside the lock, so two threads racing here
     * build only one instance.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    private RewardAdManager() {
    }

    // ------------------------- IZeusAds ------------------------- //

    /**
     * 广告模块初始化：Activity、广告线程、插件配置与默认参数、屏蔽状态、首次开屏配置、广告插件、
     * 切回前台的开屏、游戏事件（授权后拉取广告配置，退出与支付的全屏广告）、电话状态监听、视频播放回调；
     * 有广告插件时展示启动开屏
     */
    @Override
    public void init(Activity activity) {
        LogUtils.d(logTag, "[zeus ads init] " + activity);
        if (activity == null) {
            LogUtils.e(logTag, "[zeus ads init failed] activity is null.");
            return;
        }
        // Must precede the calls below, because they read the context field that this sets.
        setActivity(activity);
        AdsThreadManager.getInstance().init();
        PluginConfig.loadPluginConfig(context);
        DefaultParamsLoader.loadDefaultParams(context);
        AdPlatformSelector.loadBlockAdState();
        FirstSplashConfig.scheduleFirstSplashLoad();
        PluginManager.getInstance().init(context);
        SplashAdManager.registerLifecycle();
        GameExitAdManager.registerEventListener();
        PhoneCallMonitor.registerPhoneListener(context);
        // Installs the shared video receiver, so VideoCallbackManager.addCallback calls made after
        // init are kept rather than dropped.
        VideoCallbackManager.register(context);
        // The launch splash opens only when the plugin manager, initialised just above, reports at
        // least one plugin.
        if (PluginManager.getInstance().hasPlugins()) {
            // Fully qualified because a different SplashAdManager is imported from the lifecycle
            // package.
            com.zeus.ads.impl.splash.SplashAdManager.getInstance().startSplashActivity(activity, "start");
        }
    }

    @Override
    public boolean isIncludeAd() {
        return isAdIncluded();
    }

    // ------------------------- Activity, Context ------------------------- //

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * @param activity Activity 对象
     */
    public void setActivity(Activity activity) {
        LogUtils.d(logTag, "[int] " + activity);
        if (activity != null) {
            // Stores the Activity's application context, so the stored context outlives the
            // Activity itself.
            setContext(activity.getApplicationContext());
            this.activityRef = new WeakReference<Activity>(activity);
        }
    }

    // ------------------------- Context ------------------------- //

    /**
     * @param context Context 对象
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    // ------------------------- RewardButtonEvent ------------------------- //

    public void onRewardButtonShow(String adPosId) {
        ZeusAdsAnalytics.showRewardAdButton(adPosId);
    }

    public void onRewardButtonClick(String adPosId) {
        ZeusAdsAnalytics.clickRewardAdButton(adPosId);
    }

    // ------------------------- Business Logic ------------------------- //

    public void enableRewardAd(boolean blockNormalAd) {
        // Passes false as the splash flag, so this path never asks for splash ads to be blocked.
        applyRewardAdState(blockNormalAd, false);
    }

    /**
     * @desc: 客户端广告开关控制
     */
    public void applyRewardAdState(final boolean blockNormalAd, boolean blockSplashAd) {
        AdPlatformSelector.setBlockAd(blockNormalAd, blockSplashAd);
    }

    public int getVersionCode() {
        return 40000;
    }

    public String getVersionName() {
        return "v4.0.0";
    }

    /**
     * @desc: 是否集成广告 SDK
     */
    public boolean isAdIncluded() {
        // True when either of the two ad flags on ZeusSDK is set.
        boolean isAdded = (ZeusSDK.getInstance().isAddAd() || ZeusSDK.getInstance().isAddHermesAd());
        LogUtils.d(logTag, "[isIncludeAd] " + isAdded);
        return isAdded;
    }

    public float getNoAdAmount() {
        float noAdAmount = AdPlatformSelector.getShowAdPayAmount();
        LogUtils.d(logTag, "[no ad amount] " + noAdAmount);
        return noAdAmount;
    }

    /**
     * @desc: 自有充值累计金额获取
     */
    public float getPayAmount2() {
        // The stored amount is divided by 100 as a float; for example, 1250 becomes 12.5, and
        // shouldShowAdTip compares this scaled value with the no-ad threshold.
        float amount = ZeusSDK.getInstance().getPayAmount() / 100F;
        LogUtils.d(logTag, "[pay amount] " + amount);
        return amount;
    }

    /**
     * @desc: 游戏首页激励视频 Tip 是否显示
     */
    public boolean shouldShowAdTip() {
        // Stays false when no ad SDK is included, when the pay threshold has been met, or when
        // canShowAd refuses.
        boolean isShowAdTip = false;
        if (!isAdIncluded()) {
            //没集成广告 SDK
        } else {
            // Persisted flag. Once saved it is never cleared here, so later calls skip the pay
            // check and return false.
            boolean isAmount = ZeusCache.getInstance().getBoolean("ads_is_no_ad");
            float amount = getNoAdAmount();
            if (!isAmount) {
                // A threshold of 0 or less disables this rule. For example, with a threshold of
                // 30, a stored amount of 3000 gives 30.0 >= 30, so the flag is saved and no tip is
                // shown; 2999 gives 29.99, so the result follows canShowAd.
                if (amount > 0 && getPayAmount2() >= amount) {
                    ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);
                    LogUtils.d(logTag, "[pay amount] >= " + amount);
                } else {
                    isShowAdTip = AdPlatformSelector.canShowAd();
                }
            } else {
                LogUtils.d(logTag, "[pay amount] >= " + amount);
            }
        }
        LogUtils.d(logTag, "[showAdTip] " + isShowAdTip);
        return isShowAdTip;
    }
}
