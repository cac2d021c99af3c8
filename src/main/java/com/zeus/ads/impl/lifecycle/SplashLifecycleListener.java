/*
 * Activity lifecycle hooks that drive the switch-in ad: onStop records a trip to background unless
 * a one-shot flag vetoes it, onResume shows an ad at once or waits for landscape, and
 * onConfigurationChanged completes that wait.
 */
package com.zeus.ads.impl.lifecycle;

import android.content.res.Configuration;

import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

final class SplashLifecycleListener extends ActivityLifecycleAdapter {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (ZeusSDK.getInstance().isLandscapeGame()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (SplashAdManager.waitingForLandscape) {
                    SplashAdManager.showSplashAd();
                }
            }
        }
        // Cleared on every configuration change, a non-landscape one included, so a later
        // PendingSplashTask finds it false and shows nothing.
        SplashAdManager.waitingForLandscape = false;
    }

    @Override
    public void onResume() {
        if (SplashAdManager.stopped && GameExitAdManager.resumeAdEnabled) {
            // The ad is skipped while a call is marked active, unless the last off-hook was more
            // than 60 s ago, and always when isNeedPackage is true.
            if ((!PhoneCallMonitor.inCall || System.currentTimeMillis() - PhoneCallMonitor.lastCallTime > 60 * 1000) && !ZeusSDK.getInstance().isNeedPackage()) {
                if (ZeusSDK.getInstance().isLandscapeGame()
                        && RewardAdManager.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A landscape game still in portrait waits up to 1000 ms for rotation before
                    // PendingSplashTask shows the splash anyway.
                    SplashAdManager.waitingForLandscape = true;
                    ZeusSDK.getInstance().runOnMainThread(new PendingSplashTask(this), 1000);
                } else {
                    SplashAdManager.showSplashAd();
                }
            }
        }
        // These resets run on every resume, so each suppression flag affects at most one resume.
        SplashAdManager.stopped = false;
        PhoneCallMonitor.inCall = false;
        GameExitAdManager.resumeAdEnabled = true;
    }

    @Override
    public void onStop() {
        SplashAdManager.stopped = true;
        SplashAdManager.stopTime = System.currentTimeMillis();
        // Leaving while a splash is pending, or after event 7, is not counted as going to
        // background.
        if (SplashAdManager.splashPending || GameExitAdManager.ignoreNextStop) {
            SplashAdManager.stopped = false;
        }
        SplashAdManager.splashPending = false;
        GameExitAdManager.ignoreNextStop = false;
    }
}
