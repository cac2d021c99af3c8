package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown full-screen video ad's events to the listener of this show (the inner one for
 * the SDK's own ads, else the game's). A shown ad is used up, and while it is on screen the next
 * stop of the game does not count as leaving it.
 */
final class FullScreenVideoListener implements IFullScreenVideoAdListener {

    final FullScreenVideoManager manager;

    FullScreenVideoListener(FullScreenVideoManager manager) {
        this.manager = manager;
    }

    private IFullScreenVideoAdListener target() {
        return manager.useInnerListener ? manager.innerAdListener : manager.fullScreenVideoAdListener;
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        manager.isAdReady = false;
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdShow(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdClose(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdClick(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onAdLoaded] ");
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onAdError] code=" + code + ",msg=" + msg);
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdError(code, msg);
        }
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onVideoPlayStart] ");
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onVideoPlayFinish] ");
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onVideoPlayFinish();
        }
    }
}
