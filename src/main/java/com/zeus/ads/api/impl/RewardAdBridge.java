/*
 * Turns playback callbacks for one TestRewardVideoAd into reward-ad listener events. It reads the
 * owner's listener, scene and rewarded flag at the moment each callback arrives.
 */
package com.zeus.ads.api.impl;

import com.zeus.ads.api.callback.VideoCallback;
import com.zeus.ads.api.plugin.AdPlatform;

class RewardAdBridge implements VideoCallback {
    final TestRewardVideoAd owner;

    RewardAdBridge(TestRewardVideoAd ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void onClose() {
        if (owner.listener != null)
            owner.listener.onAdClose(AdPlatform.TEST, owner.scene);
        // Close is reported first, then either reward or reward-failed. The choice depends on
        // whether onPlayFinish has run since show last reset the flag.
        if (owner.rewarded) {
            if (owner.listener != null)
                owner.listener.onAdReward();
        } else {
            if (owner.listener != null)
                owner.listener.onAdRewardFailed();
        }
    }

    @Override
    public void onPlayError(int code, String msg) {
        if (owner.listener != null)
            owner.listener.onAdError(code, msg);
    }

    @Override
    public void onClick() {
        if (owner.listener != null)
            owner.listener.onAdClick(AdPlatform.TEST, owner.scene);
    }

    @Override
    public void onPlayFinish() {
        if (owner.listener != null)
            owner.listener.onVideoPlayFinish();
        owner.rewarded = true;
    }

    @Override
    public void onPlayStart() {
        if (owner.listener != null)
            owner.listener.onVideoPlayStart();
    }
}
