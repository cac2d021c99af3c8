// Stand-in for TopOn's com.anythink.splashad.unitgroup.api.CustomSplashEventListener (vendor SDK, not rebuilt):
// how a splash adapter reports its ad's events.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {

    void onSplashAdShow();

    void onSplashAdDismiss();

    void onSplashAdClicked();
}
