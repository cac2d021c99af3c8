package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Passes the events of an interstitial shown in place of the full-screen video to the listener of
 * this show (the inner one for the SDK's own ads, else the game's); FullScreenVideoListener adds the
 * video's. A shown ad is used up, and while it is on screen the next stop of the game does not count
 * as leaving it. The interstitial is shown without reward, so its reward events pass nothing on.
 */
class InterstitialListener implements IInterstitialAdListener {

    final FullScreenVideoManager manager;

    /** The ad's name in the log lines. */
    final String name;

    InterstitialListener(FullScreenVideoManager manager) {
        this(manager, "fullscreen video interstitial");
    }

    InterstitialListener(FullScreenVideoManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    IFullScreenVideoAdListener target() {
        return manager.useInnerListener ? manager.innerAdListener : manager.fullScreenVideoAdListener;
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[" + name + " onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        manager.isAdReady = false;
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdShow(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[" + name + " onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdClose(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[" + name + " onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdClick(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[" + name + " onAdLoaded] ");
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(FullScreenVideoManager.LOG_TAG, "[" + name + " onAdError] code=" + code + ",msg=" + msg);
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
