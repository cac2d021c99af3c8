package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.plugin.IAdListener;

public interface IZeusInterstitialAd {
    void load(Activity activity);

    void show(Activity activity, String scene);

    boolean isReady();

    void destroy();

    void setAdListener(IAdListener listener);
}
