/*
 * Reports a tap on TestNativeAd's layout as an onAdClick with platform TEST and the ad's current
 * scene. The tap is skipped when no listener is set.
 */
package com.zeus.ads.api.impl;

import android.view.View;

import com.zeus.ads.api.plugin.AdPlatform;

class NativeLayoutClickListener implements View.OnClickListener {

    final TestNativeAd owner;

    NativeLayoutClickListener(TestNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAdClick(AdPlatform.TEST, owner.scene);
        }
    }
}
