/*
 * Lets TestInterstitialAd's close icon hide the ad through close, which dismisses the dialog and
 * reports onAdClose at most once per show.
 */
package com.zeus.ads.api.impl;

import android.view.View;

class InterstitialCloseClickListener implements View.OnClickListener {

    final TestInterstitialAd owner;

    InterstitialCloseClickListener(TestInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
