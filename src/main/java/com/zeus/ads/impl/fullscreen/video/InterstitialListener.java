package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Passes the events of an interstitial shown in place of the full-screen video to the listener of
 * this show, like FullScreenVideoListener. The interstitial is shown without reward, so its reward
 * events pass nothing on.
 */
final class InterstitialListener implements IInterstitialAdListener {

    final FullScreenVideoManager manager;

    InterstitialListener(FullScreenVideoManager manager) {
        this.manager = manager;
    }

    private IFullScreenVideoAdListener target() {
        return manager.useInnerListener ? manager.innerAdListener : manager.fullScreenVideoAdListener;
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video interstitial onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        manager.isAdReady = false;
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdShow(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video interstitial onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdClose(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video interstitial onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdClick(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video interstitial onAdLoaded] ");
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(FullScreenVideoManager.LOG_TAG, "[fullscreen video interstitial onAdError] code=" + code + ",msg=" + msg);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdReward() {
    }

    @Override
    public void onAdRewardFailed() {
    }
}
