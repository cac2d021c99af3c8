// Stand-in for TopOn's com.anythink.nativead.api.ATNativeDislikeListener (vendor SDK, not rebuilt).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {

    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
