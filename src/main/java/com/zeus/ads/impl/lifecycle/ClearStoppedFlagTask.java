package com.zeus.ads.impl.lifecycle;

/**
 * 定时清除开屏待显示标志
 */
final class ClearStoppedFlagTask implements Runnable {

    ClearStoppedFlagTask() {
    }

    @Override
    public void run() {
        // 清除开屏待显示标志
        SplashAdManager.splashPending = false;
    }
}
