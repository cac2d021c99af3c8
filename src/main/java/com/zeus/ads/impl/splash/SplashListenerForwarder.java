/*
 * Relays every splash event from the plugin ad to the app listener held by the splash manager,
 * logging each event first. The listener is read from the manager at call time, so a listener that
 * is replaced or cleared later takes effect at once. After click, close, error and show it also
 * calls markSplashPending; after loaded it does not.
 */
package com.zeus.ads.impl.splash;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import static com.zeus.ads.impl.lifecycle.SplashAdManager.markSplashPending;
import com.zeus.log.api.LogUtils;

class SplashListenerForwarder implements ISplashAdListener {
    /*package*/ final SplashAdManager manager;

    SplashListenerForwarder(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
        // markSplashPending runs after the app listener, and it runs even when no listener is set.
        markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
        markSplashPending();
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        LogUtils.e(SplashAdManager.TAG, "[splash ad onAdError] code=" + errorCode + ",msg=" + errorMsg);
        if (manager.listener != null) {
            manager.listener.onAdError(errorCode, errorMsg);
        }
        markSplashPending();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdLoaded] ");
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
        markSplashPending();
    }
}
