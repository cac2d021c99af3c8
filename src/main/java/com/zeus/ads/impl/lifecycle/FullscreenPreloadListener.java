/*
 * Listener that GameExitAdManager installs before each fullscreen load; it turns "load finished"
 * into "show now" for the scene it was built with, and ignores every other ad callback.
 */
package com.zeus.ads.impl.lifecycle;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.ads.impl.fullscreen.video.FullScreenVideoManager;

/**
 * 全屏视频监听
 */
final class FullscreenPreloadListener implements IFullScreenVideoAdListener {

    final String scene;

    FullscreenPreloadListener(String scene) {
        this.scene = scene;
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayFinish() {
    }

    @Override
    public void onAdLoaded() {
        // 展示
        FullScreenVideoManager.getInstance().showAd(RewardAdManager.getInstance().getActivity(), scene, true);
    }

    @Override
    public void onAdError(int code, String msg) {
    }

    @Override
    public void onAdShow(AdPlatform platform, String scene) {
    }

    @Override
    public void onAdClick(AdPlatform platform, String scene) {
    }

    @Override
    public void onAdClose(AdPlatform platform, String scene) {

    }
}
