/*
 * Relays native ad callbacks to NativeAdManager's current listener after logging them, with errors
 * logged at error level. Each call reads owner.listener afresh, so a listener swapped or cleared
 * on the manager applies at once. onAdShow also sets the manager's ready field to false.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

class NativeAdForwarder implements INativeAdListener {

    final NativeAdManager owner;

    NativeAdForwarder(NativeAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.tag, "[native ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);

        if (owner.listener != null) {
            owner.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.tag, "[native ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);

        if (owner.listener != null) {
            owner.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        LogUtils.e(NativeAdManager.tag, "[native ad onAdError] code=" + errorCode + ",msg=" + errorMsg);

        if (owner.listener != null) {
            owner.listener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(NativeAdManager.tag, "[native ad onAdLoaded] ");

        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.tag, "[native ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);

        // Reset before the app's onAdShow runs, so a readiness check made inside that callback
        // sees false.
        owner.ready = false;

        if (owner.listener != null) {
            owner.listener.onAdShow(adPlatform, scene);
        }
    }
}
