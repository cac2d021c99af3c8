// Stand-in for TopOn's com.anythink.nativead.api.ATNativeAdRenderer (vendor SDK, not rebuilt): the app's view
// for a native ad, made and filled when the ad is rendered.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public interface ATNativeAdRenderer<T extends CustomNativeAd> {

    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
