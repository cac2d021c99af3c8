// Stand-in for TopOn's com.anythink.rewardvideo.api.ATRewardVideoAd (vendor SDK, not rebuilt): load readies a
// plain video at once; show plays it to the end (play start, play end, reward, closed) and the ad is used up.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailed(error);
                    }
                }
            }
        });
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String scenario) {
        Log.d("anythink", "[reward video show] " + placementId + " scenario=" + scenario + " ready=" + ready);
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(info);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(info);
                }
                if (listener != null) {
                    listener.onReward(info);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
