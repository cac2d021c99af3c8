/*
 * Runnable that resets the shared static splash-pending flag in SplashAdManager to false.
 */
package com.zeus.ads.impl.lifecycle;

/**
 * 定时清除开屏待显示标志
 */
final class ClearSplashPendingTask implements Runnable {

    ClearSplashPendingTask() {
    }

    /**
     * Any thread running this task writes the shared static field directly.
     */
    @Override
    public void run() {
        // 清除开屏待显示标志
        SplashAdManager.splashPending = false;
    }
}
