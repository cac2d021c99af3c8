// Stand-in for TopOn's com.anythink.nativead.unitgroup.api.CustomNativeAd (vendor SDK, not rebuilt): the
// stand-in's plain native ad: a title, text, button text and image addresses that nothing fetches, no video.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {

    private final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "TopOn native " + placementId;
    }

    public String getDescriptionText() {
        return "A plain ad of the TopOn stand-in";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getIconImageUrl() {
        return "standin://topon/" + placementId + "/icon";
    }

    public String getMainImageUrl() {
        return "standin://topon/" + placementId + "/main";
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }
}
