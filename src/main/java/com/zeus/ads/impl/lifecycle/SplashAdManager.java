/*
 * Decides what to show when the app returns to the foreground. SplashLifecycleListener updates the
 * static fields from onStop, onResume and configuration changes, then calls showSplashAd. That
 * method starts ZeusSplashAdActivity when the app was away for more than 30 s, and otherwise falls
 * back to a delayed fullscreen video. markSplashPending and the daily counter reset in
 * registerLifecycle adjust this state from outside.
 */
package com.zeus.ads.impl.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zeus.ads.api.utils.SPUtils;
import com.zeus.ads.api.utils.SimpleDateUtils;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.ads.impl.fullscreen.video.FullScreenVideoManager;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

/**
 * 切回前台时的开屏广告
 */
public class SplashAdManager {

    static final String TAG = "com.zeus.ads.impl.b.b.f";

    /**
     * Wall-clock millis of the last onStop; showSplashAd measures the time away against it.
     */
    static long stopTime = 0;

    /**
     * Set by onStop when leaving counts as going to background; onResume considers an ad only
     * while it is true, then clears it.
     */
    static boolean stopped = false;

    /**
     * Set when a landscape game resumes in portrait; whichever comes first, the landscape
     * configuration change or PendingSplashTask, consumes it.
     */
    static boolean waitingForLandscape = false;

    /**
     * One-shot flag that makes the next onStop leave stopped false.
     */
    static boolean splashPending = false;

    // 全屏广告预加载监听
    static void showFullscreenAd(String scene) {
        FullScreenVideoManager.getInstance().setInnerAdListener(new SplashPreloadListener(scene));
        FullScreenVideoManager.getInstance().loadAd(RewardAdManager.getInstance().getActivity(), true);
    }

    /**
     * 广告生命周期管理
     */
    public static void registerLifecycle() {

        // When the stored day is empty or differs from today, the switch-in splash counter is
        // zeroed and today is stored, so the reset runs at most once per day.
        String preDay = SPUtils.getString(RewardAdManager.getInstance().getContext(), "date_of_day");
        String curDay = SimpleDateUtils.getCurrentDay();
        if (TextUtils.isEmpty(preDay) || !preDay.equals(curDay)) {
            SPUtils.saveInt(RewardAdManager.getInstance().getContext(), "switch_ad_splash_times", 0);
            SPUtils.saveString(RewardAdManager.getInstance().getContext(), "date_of_day", curDay);
        }

        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new SplashLifecycleListener());
    }

    /**
     * 标记下一次 onStop 不触发切回广告，2秒后清除
     */
    public static void markSplashPending() {

        splashPending = true;
        // Clearing stopped here also cancels an ad for a trip to background that was already
        // recorded.
        stopped = false;

        // ClearSplashPendingTask runs on the main thread 2000 ms later.
        ZeusSDK.getInstance().runOnMainThread(new ClearSplashPendingTask(), 2000);
    }

    // 显示广告
    static void showSplashAd() {

        long curTime = System.currentTimeMillis();
        SPUtils.getInt(RewardAdManager.getInstance().getContext(), "switch_ad_splash_times");
        SPUtils.getLong(RewardAdManager.getInstance().getContext(), "show_splash_ad_time");
        Activity activity = RewardAdManager.getInstance().getActivity();
        // Example: with onStop at 0 ms and this call at 45000 ms, 45000 > 30000, so the splash
        // activity starts; at 10000 ms, or with no activity, the fullscreen video is scheduled
        // instead.
        if (activity != null && curTime - stopTime > 30 * 1000) {
            // Stored before the activity starts, so the time is recorded even if startActivity
            // throws.
            SPUtils.saveLong(RewardAdManager.getInstance().getContext(), "show_splash_ad_time", curTime);
            LogUtils.d(TAG, "[switch in, show splash ad] ");
            try {
                // 显示开屏广告
                Intent intent = new Intent(activity, ZeusSplashAdActivity.class);
                intent.putExtra("EXTRA_SPLASH_SCENE", "switchin");
                activity.startActivity(intent);

            } catch (Exception e) {
                // A failed launch is only logged; no fullscreen fallback runs in this case.
                LogUtils.w(TAG, "[switch in, show splash ad failed] " + e.getMessage());
            }
        } else {
            // 显示全屏广告
            ZeusSDK.getInstance().runOnMainThread(new ShowFullscreenAdTask(), 500);
        }
    }
}
