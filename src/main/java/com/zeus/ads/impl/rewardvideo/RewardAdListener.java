package com.zeus.ads.impl.rewardvideo;

import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown reward video ad's events to the game's listener. A shown ad is used up, and
 * while it is on screen the next stop of the game does not count as leaving it.
 */
final class RewardAdListener extends InterstitialAdListener implements IRewardVideoAdListener {

    RewardAdListener(RewardVideoAdManager manager) {
        super(manager, "reward video ad");
    }

    @Override
    public void onVideoPlayStart() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayStart] ");
        if (manager.adListener != null) {
            manager.adListener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayFinish] ");
        if (manager.adListener != null) {
            manager.adListener.onVideoPlayFinish();
        }
    }
}
