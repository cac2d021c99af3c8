/*
 * Dismiss listener that TestInterstitialAd sets on its dialog. It takes no action, so a dismiss
 * alone sends no close callback.
 */
package com.zeus.ads.api.impl;

import android.content.DialogInterface;

class InterstitialDismissListener implements DialogInterface.OnDismissListener {

    final TestInterstitialAd owner;

    InterstitialDismissListener(TestInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
