// Stand-in for TopOn's com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter (vendor SDK, not
// rebuilt): the base of interstitial network adapters that TopOn creates by name.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {

    protected CustomInterstitialEventListener mImpressListener;

    public abstract void show(Activity activity);
}
