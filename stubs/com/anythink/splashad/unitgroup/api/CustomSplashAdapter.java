// Stand-in for TopOn's com.anythink.splashad.unitgroup.api.CustomSplashAdapter (vendor SDK, not rebuilt): the
// base of splash network adapters that TopOn creates by name, with the load timeout it gives them.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {

    protected CustomSplashEventListener mImpressionListener;

    protected int mFetchAdTimeout = 5000;

    public abstract void show(Activity activity, ViewGroup container);
}
