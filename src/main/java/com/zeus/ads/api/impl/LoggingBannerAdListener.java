/*
 * Logs every banner callback under the manager's tag and passes it on to the manager's listener,
 * with errors logged at warning level and the rest at debug. It reads manager.listener on each
 * event, so a listener set or cleared on BannerAdManager later takes effect at once. A null
 * listener means the event is only logged. The manager creates one instance in its constructor and
 * attaches it to every banner it shows.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

class LoggingBannerAdListener implements IBannerAdListener {

    final BannerAdManager manager;

    LoggingBannerAdListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdClick] adPlatform="
                + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdClose] adPlatform="
                + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        // Errors are the only events logged at warning level; the code and message are passed on
        // unchanged.
        LogUtils.w(BannerAdManager.TAG, "[banner ad onAdError] code="
                + code + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdLoaded] ");
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdShow] adPlatform="
                + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }
}
