/*
 * Routes SDK event codes into ad actions: code 1 schedules the exit ad, code 2 fetches ad
 * configuration, codes 4 and 5 show a pay ad, and codes 3, 6 and 7 set one-shot flags in
 * GameExitAdManager that SplashLifecycleListener reads on the next onResume or onStop. Unlisted
 * codes are ignored.
 */
package com.zeus.ads.impl.lifecycle;

import com.zeus.ads.impl.config.AdPlatformSelector;
import com.zeus.ads.impl.config.AdSceneManager;
import com.zeus.ads.impl.config.params.AdParamManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.OnZeusEventListener;
import com.zeus.log.api.LogUtils;

final class GameEventListener implements OnZeusEventListener {

    GameEventListener() {
    }

    @Override
    public void onEvent(int eventCode, String data) {
        switch (eventCode) {
            case 1:
                // 游戏退出
                ExitAdTask exitAdTask = new ExitAdTask(GameEventListener.this);
                LogUtils.d(GameExitAdManager.TAG, "[game exit, show fullscreen video ad] ");
                // Posted to the main thread with a 500 ms delay rather than run inline; ExitAdTask
                // checks isNeedPackage only when it fires.
                ZeusSDK.getInstance().runOnMainThread(exitAdTask, 500);
                break;
            case 2:
                // 授权成功，加载广告配置
                LogUtils.d(GameExitAdManager.TAG, "[auth success,load ad config] ");
                // Ad params are refreshed first, then platform and scene configuration are
                // requested, in this order.
                AdParamManager.refreshAdParams();
                AdPlatformSelector.requestAdPlatConfig();
                AdSceneManager.requestAdSceneConfig();
                break;
            case 4:
            case 5:
                // 支付取消或失败
                if (!ZeusSDK.getInstance().isNeedPackage()) {
                    // Cleared before the ad loads so the next onResume shows no switch-in ad as
                    // well; onResume sets it back to true, so only one resume is suppressed.
                    GameExitAdManager.resumeAdEnabled = false;
                    LogUtils.d(GameExitAdManager.TAG, "[" + (eventCode == 4 ? "pay cancel" : "pay failed") + ", show fullscreen video ad] ");
                    GameExitAdManager.showFullscreenAd("pay");
                }
                break;
            case 3:
            case 6:
                // 本次切回前台不弹广告
                GameExitAdManager.resumeAdEnabled = false;
                break;
            case 7:
                // 忽略下一次 onStop
                GameExitAdManager.ignoreNextStop = true;
                break;
            default:
                break;
        }
    }
}
