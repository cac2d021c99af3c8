/*
 * Passes callbacks from the banner that `BannerAdManager` is showing on to the caller's listener,
 * reading the manager's package-visible fields directly. Errors are the one callback it
 * intercepts. While the manager still has queued entries and its Activity is still reachable, an
 * error moves on to the next ad instead of being reported, so the caller sees only the final
 * failure. After forwarding, click, close and show events also call
 * `SplashAdManager.markSplashPending`.
 */
package com.zeus.ads.impl.plugin.banner;

import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.lifecycle.SplashAdManager;
import com.zeus.log.api.LogUtils;

class BannerListenerProxy implements IBannerAdListener {

    /**
     * The singleton manager; its field initializer builds this proxy with `this`, so there is one
     * proxy for the process.
     */
    final BannerAdManager owner;

    BannerListenerProxy(BannerAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (owner.adListener != null) {
            owner.adListener.onAdClick(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (owner.adListener != null) {
            owner.adListener.onAdClose(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.w(BannerAdManager.TAG, "[banner ad onAdError] code=" + code + ",msg=" + msg);
        // Example: with queue [A, B], `show` takes A and `pending` stays true. When A fails,
        // `showNext` takes B and clears `pending`. When B fails, B's code goes to the caller. If
        // the Activity has been collected, the error is reported even with entries left.
        if (owner.pending && owner.activityRef != null && owner.activityRef.get() != null) {
            owner.showNext(owner.activityRef.get(), owner.gravity, owner.scene);
        } else {
            if (owner.adListener != null) {
                owner.adListener.onAdError(code, msg);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdLoaded] ");
        // Loaded events are forwarded unchanged and, unlike click, close and show, do not mark the
        // splash as pending.
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(BannerAdManager.TAG, "[banner ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (owner.adListener != null) {
            owner.adListener.onAdShow(adPlatform, scene);
        }
        SplashAdManager.markSplashPending();
    }
}
