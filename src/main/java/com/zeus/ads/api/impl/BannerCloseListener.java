/*
 * Closes the owning banner when its close image is tapped, which hides it and reports a close at
 * most once.
 */
package com.zeus.ads.api.impl;

import android.view.View;

class BannerCloseListener implements View.OnClickListener {

    final DefaultBannerAd banner;

    BannerCloseListener(DefaultBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.close();
    }
}
