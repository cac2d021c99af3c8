/*
 * Relays every full-screen video callback from the ad that FullScreenVideoAdManager shows to
 * whatever listener the manager holds at that moment, logging each event under the manager's tag
 * first. The manager attaches this forwarder to each ad it creates in show. Because the app's
 * listener lives on the manager, setAdListener or destroy can swap or clear it without touching
 * the ad. The listener is read from the manager on every call rather than kept here, so each relay
 * checks it for null. Only onAdShow changes manager state: it clears the loaded flag, so a fresh
 * load is needed before the next show.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

class FullScreenVideoAdForwarder implements IFullScreenVideoAdListener {

    /**
     * Package-private manager whose listener and loaded fields the callbacks read and write
     * directly.
     */
    final FullScreenVideoAdManager owner;

    FullScreenVideoAdForwarder(FullScreenVideoAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);

        if (owner.listener != null) {
            owner.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);

        if (owner.listener != null) {
            owner.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdError] code=" + errorCode + ",msg=" + errorMsg);

        if (owner.listener != null) {
            owner.listener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdLoaded] ");

        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);

        // Cleared before notifying the app, so an isReady call made from inside the app's onAdShow
        // already returns false.
        owner.loaded = false;

        if (owner.listener != null) {
            owner.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onVideoPlayFinish] ");

        if (owner.listener != null) {
            owner.listener.onVideoPlayFinish();
        }
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onVideoPlayStart] ");

        if (owner.listener != null) {
            owner.listener.onVideoPlayStart();
        }
    }
}
