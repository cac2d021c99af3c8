/*
 * Fallback posted 1000 ms after a portrait resume in a landscape game: if no configuration change
 * has cleared waitingForLandscape, it clears the flag and shows the splash anyway.
 */
package com.zeus.ads.impl.lifecycle;

/**
 * 延迟显示广告任务
 */
class PendingSplashTask implements Runnable {

    final SplashLifecycleListener listener;

    PendingSplashTask(SplashLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (SplashAdManager.waitingForLandscape) {
            SplashAdManager.waitingForLandscape = false;
            SplashAdManager.showSplashAd();
        }
    }
}
