package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown full-screen video ad's events to the listener of this show, as InterstitialListener
 * does, and the video's start and finish.
 */
final class FullScreenVideoListener extends InterstitialListener implements IFullScreenVideoAdListener {

    FullScreenVideoListener(FullScreenVideoManager manager) {
        super(manager, "fullscreen video ad");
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
