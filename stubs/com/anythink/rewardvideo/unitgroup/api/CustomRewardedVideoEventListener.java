// Stand-in for TopOn's com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener (vendor SDK, not
// rebuilt): how a reward video adapter reports its ad's events.
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdClosed();

    void onReward();
}
