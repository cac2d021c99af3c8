package com.zeus.ads.api.interstitial;

import com.zeus.ads.api.plugin.IAdListener;

public interface IInterstitialAdListener extends IAdListener {
    void onAdReward();

    void onAdRewardFailed();
}
