/*
 * Turns VideoCallback events from TestFullScreenVideoAd into calls on the owning ad's listener.
 * Close and click are tagged with platform TEST and the owner's current scene, and error codes and
 * messages pass through unchanged. The owner's listener is read on every event, so it can be set
 * or cleared at any time, and a null listener drops the event.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.callback.VideoCallback;
import com.zeus.ads.api.plugin.AdPlatform;

class FullScreenVideoListenerAdapter implements VideoCallback {

    final TestFullScreenVideoAd owner;

    FullScreenVideoListenerAdapter(TestFullScreenVideoAd ad) {
        owner = ad;
    }

    @Override
    public void onClose() {
        if (owner.listener != null) {
            owner.listener.onAdClose(AdPlatform.TEST, owner.scene);
        }
    }

    @Override
    public void onPlayError(int code, String msg) {
        if (owner.listener != null) {
            owner.listener.onAdError(code, msg);
        }
    }

    @Override
    public void onClick() {
        if (owner.listener != null) {
            owner.listener.onAdClick(AdPlatform.TEST, owner.scene);
        }
    }

    @Override
    public void onPlayFinish() {
        if (owner.listener != null) {
            owner.listener.onVideoPlayFinish();
        }
    }

    @Override
    public void onPlayStart() {
        if (owner.listener != null) {
            owner.listener.onVideoPlayStart();
        }
    }
}
