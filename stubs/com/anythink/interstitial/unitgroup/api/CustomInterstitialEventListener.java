// Stand-in for TopOn's com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener (vendor SDK, not
// rebuilt): how an interstitial adapter reports its ad's events.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {

    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
