/*
 * Holds the entry point for exit and pay fullscreen ads, plus two flags that GameEventListener
 * sets and SplashLifecycleListener reads and resets.
 */
package com.zeus.ads.impl.lifecycle;

import com.zeus.ads.impl.reward.RewardAdManager;
import com.zeus.ads.impl.fullscreen.video.FullScreenVideoManager;
import com.zeus.core.impl.ZeusEventManager;

/**
 * 游戏退出与支付事件的全屏视频广告
 */
public class GameExitAdManager {

    static final String TAG = "com.zeus.ads.impl.b.b.l";

    /**
     * When false, the next onResume shows no switch-in ad; onResume sets it to true again.
     */
    public static boolean resumeAdEnabled = false;

    /**
     * When true, the next onStop is not counted as going to background; onStop clears it.
     */
    public static boolean ignoreNextStop = false;

    public static void registerEventListener() {
        ZeusEventManager.getInstance().setOnZeusEventListener(new GameEventListener());
    }

    // 加载全屏视频，加载完成后展示
    static void showFullscreenAd(String scene) {
        // The listener is installed before loadAd so that this load's onAdLoaded shows the ad
        // under the given scene.
        FullScreenVideoManager.getInstance().setInnerAdListener(new FullscreenPreloadListener(scene));
        FullScreenVideoManager.getInstance().loadAd(RewardAdManager.getInstance().getActivity(), true);
    }

}
