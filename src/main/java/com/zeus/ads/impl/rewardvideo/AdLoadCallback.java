package com.zeus.ads.impl.rewardvideo;

import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.log.api.LogUtils;

/**
 * Ends a load of RewardVideoAdManager: sets its loaded and loading flags and tells the game's
 * listener.
 */
final class AdLoadCallback implements OnAdLoadListener {

    final RewardVideoAdManager manager;

    AdLoadCallback(RewardVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdLoaded] ");
        manager.loading = false;
        manager.loaded = true;
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(RewardVideoAdManager.TAG, "[reward video ad load failed] code=" + code + ",msg=" + msg);
        manager.loading = false;
        manager.loaded = false;
        if (manager.adListener != null) {
            manager.adListener.onAdError(code, msg);
        }
    }
}
