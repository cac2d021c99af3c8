/*
 * Hooks TestNativeAd's close icon to close, which empties the container and reports onAdClose at
 * most once per show.
 */
package com.zeus.ads.api.impl;

import android.view.View;

class NativeCloseClickListener implements View.OnClickListener {

    final TestNativeAd owner;

    NativeCloseClickListener(TestNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }
}
