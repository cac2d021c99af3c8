// Stand-in for TopOn's com.anythink.nativead.api.ATNativeAdView (vendor SDK, not rebuilt): the frame a native
// ad is rendered into.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
