package com.zeus.ads.impl.rewardvideo;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAd;

/**
 * One ad to load for the reward video: a platform's reward video ad or, in its place, one of its
 * interstitials, with the position id it was made for.
 */
class AdEntry {

    private AdPlatform adPlatform;
    private String posId;
    private IRewardVideoAd rewardVideoAd;
    private IInterstitialAd interstitialAd;

    void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    void setPosId(String posId) {
        this.posId = posId;
    }

    IRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    void setRewardVideoAd(IRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    IInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    void setInterstitialAd(IInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public String toString() {
        return "AdEntry{adPlatform=" + adPlatform + ", posId='" + posId + "', rewardVideoAd=" + rewardVideoAd
                + ", interstitialAd=" + interstitialAd + '}';
    }
}
