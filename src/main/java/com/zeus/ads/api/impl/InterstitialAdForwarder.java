/*
 * Passes interstitial callbacks from the ad shown by InterstitialAdManager to the manager's
 * current listener, logging each first; errors are logged at error level. The manager attaches
 * this forwarder in show. It reads owner.listener on every call, so setAdListener or destroy take
 * effect at once. onAdShow clears the manager's loaded flag, which forces another load before the
 * next show. The reward callbacks are not relayed.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

class InterstitialAdForwarder implements IInterstitialAdListener {

    final InterstitialAdManager owner;

    InterstitialAdForwarder(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);

        if (owner.listener != null) {
            owner.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);

        if (owner.listener != null) {
            owner.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        LogUtils.e(InterstitialAdManager.TAG, "[interstitial ad onAdError] code=" + errorCode + ",msg=" + errorMsg);

        if (owner.listener != null) {
            owner.listener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdLoaded] ");

        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
    }

    /**
     * Neither this nor onAdRewardFailed passes anything on to the app listener.
     */
    @Override
    public void onAdReward() {
    }

    @Override
    public void onAdRewardFailed() {
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);

        // Cleared before notifying, so isReady already returns false inside the app's onAdShow.
        owner.loaded = false;

        if (owner.listener != null) {
            owner.listener.onAdShow(adPlatform, scene);
        }
    }
}
