/*
 * Relays each event from the plugin's reward video ad to the developer listener held by
 * RewardVideoAdManager, logging it under the manager's tag. The listener is read from the owner at
 * each event, so one that is set or cleared after show still applies; with none set, the event is
 * only logged.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.log.api.LogUtils;

class RewardListenerForwarder implements IRewardVideoAdListener {
    /**
     * This is the manager whose listener field this forwarder reads and whose ready field it
     * clears.
     */
    final RewardVideoAdManager owner;

    RewardListenerForwarder(RewardVideoAdManager ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onAdClick] adPlatform=" + adPlatform + ",scene="
                + scene);
        if (owner.listener != null) {
            owner.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onAdClose] adPlatform=" + adPlatform + ",scene="
                + scene);
        if (owner.listener != null) {
            owner.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        // Errors are logged at error level; every other event is logged at debug level.
        LogUtils.e(RewardVideoAdManager.tag, "[reward video ad onAdError] code=" + errorCode + ",msg=" + errorMsg);
        if (owner.listener != null) {
            owner.listener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onAdLoaded] ");
        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdReward() {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onAdReward] ");
        if (owner.listener != null) {
            owner.listener.onAdReward();
        }
    }

    @Override
    public void onAdRewardFailed() {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onAdRewardFailed] ");
        if (owner.listener != null) {
            owner.listener.onAdRewardFailed();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        // Clearing ready before notifying means a listener that checks isReady inside onAdShow
        // sees false. Each shown ad then needs a new successful load before the next show.
        owner.ready = false;
        if (owner.listener != null) {
            owner.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onVideoPlayFinish] ");
        if (owner.listener != null) {
            owner.listener.onVideoPlayFinish();
        }
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(RewardVideoAdManager.tag, "[reward video ad onVideoPlayStart] ");
        if (owner.listener != null) {
            owner.listener.onVideoPlayStart();
        }
    }
}
