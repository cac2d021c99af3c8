package com.zeus.ads.impl.fullscreen.video;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.plugin.AdPlatform;

/**
 * One ad to load for the full-screen video: a platform's full-screen video ad or, in its place,
 * one of its interstitials, with the position id it was made for.
 */
class AdSlot {

    private AdPlatform adPlatform;
    private String posId;
    private IFullScreenVideoAd fullScreenVideoAd;
    private IInterstitialAd interstitialAd;

    void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    void setPosId(String posId) {
        this.posId = posId;
    }

    IFullScreenVideoAd getFullScreenVideoAd() {
        return fullScreenVideoAd;
    }

    void setFullScreenVideoAd(IFullScreenVideoAd fullScreenVideoAd) {
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    IInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    void setInterstitialAd(IInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public String toString() {
        return "AdSlot{adPlatform=" + adPlatform + ", posId='" + posId + "', fullScreenVideoAd=" + fullScreenVideoAd
                + ", interstitialAd=" + interstitialAd + '}';
    }
}
