/*
 * Reports a click on the banner's root view to the banner's listener as an ad click for platform
 * TEST and the banner's current scene. Does nothing when no listener is set.
 */
package com.zeus.ads.api.impl;

import android.view.View;

import com.zeus.ads.api.plugin.AdPlatform;

class BannerClickListener implements View.OnClickListener {

    final DefaultBannerAd banner;

    BannerClickListener(DefaultBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.listener != null) {
            banner.listener.onAdClick(AdPlatform.TEST, banner.scene);
        }
    }
}
