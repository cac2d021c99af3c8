// Stand-in for TopOn's com.anythink.nativead.api.ATNative (vendor SDK, not rebuilt): makeAdRequest readies one
// plain native ad at once, which getNativeAd hands out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.Map;

public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        final AdError error = StandInAds.checkLoad(placementId);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    nativeAd = new NativeAd(placementId);
                }
                if (listener != null) {
                    if (error == null) {
                        listener.onNativeAdLoaded();
                    } else {
                        listener.onNativeAdLoadFail(error);
                    }
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
