// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitial (vendor SDK, not rebuilt): load readies a
// plain ad at once; show plays it through (shown, video start, video end, closed) and the ad is used up.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        final AdError error = StandInAds.checkLoad(placementId);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                ready = error == null;
                if (listener != null) {
                    if (error == null) {
                        listener.onInterstitialAdLoaded();
                    } else {
                        listener.onInterstitialAdLoadFail(error);
                    }
                }
            }
        });
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String scenario) {
        Log.d("anythink", "[interstitial show] " + placementId + " scenario=" + scenario + " ready=" + ready);
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShow(info);
                }
                if (listener != null) {
                    listener.onInterstitialAdVideoStart(info);
                }
                if (listener != null) {
                    listener.onInterstitialAdVideoEnd(info);
                }
                if (listener != null) {
                    listener.onInterstitialAdClose(info);
                }
            }
        });
    }
}
