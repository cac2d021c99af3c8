package com.zeus.ads.impl.rewardvideo;

import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Passes the events of an interstitial shown in place of the reward video (shown as a reward ad)
 * to the game's listener, its reward or failed reward included; RewardAdListener adds the video's.
 */
class InterstitialAdListener implements IInterstitialAdListener {

    final RewardVideoAdManager manager;

    /** The ad's name in the log lines. */
    final String name;

    InterstitialAdListener(RewardVideoAdManager manager) {
        this(manager, "reward video interstitial");
    }

    InterstitialAdListener(RewardVideoAdManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[" + name + " onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        manager.loaded = false;
        if (manager.adListener != null) {
            manager.adListener.onAdShow(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[" + name + " onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClose(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[" + name + " onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClick(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(RewardVideoAdManager.TAG, "[" + name + " onAdLoaded] ");
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(RewardVideoAdManager.TAG, "[" + name + " onAdError] code=" + code + ",msg=" + msg);
        if (manager.adListener != null) {
            manager.adListener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdReward() {
        LogUtils.d(RewardVideoAdManager.TAG, "[" + name + " onAdReward] ");
        if (manager.adListener != null) {
            manager.adListener.onAdReward();
        }
    }

    @Override
    public void onAdRewardFailed() {
        LogUtils.d(RewardVideoAdManager.TAG, "[" + name + " onAdRewardFailed] ");
        if (manager.adListener != null) {
            manager.adListener.onAdRewardFailed();
        }
    }
}
