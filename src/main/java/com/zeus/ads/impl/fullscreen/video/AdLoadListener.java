package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

/**
 * Ends a load of FullScreenVideoManager: sets its ready and loading flags and tells the listener
 * of this load (the inner one for the SDK's own ads, else the game's).
 */
final class AdLoadListener implements OnAdLoadListener {

    final FullScreenVideoManager manager;

    AdLoadListener(FullScreenVideoManager manager) {
        this.manager = manager;
    }

    private IFullScreenVideoAdListener target() {
        return manager.useInnerListener ? manager.innerAdListener : manager.fullScreenVideoAdListener;
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad onAdLoaded] ");
        manager.isLoading = false;
        manager.isAdReady = true;
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(FullScreenVideoManager.LOG_TAG, "[fullscreen video ad load failed] code=" + code + ",msg=" + msg);
        manager.isLoading = false;
        manager.isAdReady = false;
        IFullScreenVideoAdListener listener = target();
        if (listener != null) {
            listener.onAdError(code, msg);
        }
    }
}
