package com.zeus.ads.impl.rewardvideo;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown reward video ad's events to the game's listener. A shown ad is used up, and
 * while it is on screen the next stop of the game does not count as leaving it.
 */
final class RewardAdListener implements IRewardVideoAdListener {

    final RewardVideoAdManager manager;

    RewardAdListener(RewardVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        manager.loaded = false;
        if (manager.adListener != null) {
            manager.adListener.onAdShow(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClose(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClick(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdLoaded] ");
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(RewardVideoAdManager.TAG, "[reward video ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.adListener != null) {
            manager.adListener.onAdError(code, msg);
        }
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayStart] ");
        if (manager.adListener != null) {
            manager.adListener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayFinish] ");
        if (manager.adListener != null) {
            manager.adListener.onVideoPlayFinish();
        }
    }

    @Override
    public void onAdReward() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdReward] ");
        if (manager.adListener != null) {
            manager.adListener.onAdReward();
        }
    }

    @Override
    public void onAdRewardFailed() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdRewardFailed] ");
        if (manager.adListener != null) {
            manager.adListener.onAdRewardFailed();
        }
    }
}
