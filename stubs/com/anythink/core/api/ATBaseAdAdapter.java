// Stand-in for TopOn's com.anythink.core.api.ATBaseAdAdapter (vendor SDK, not rebuilt): the base of the
// network adapters that TopOn creates by name.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {

    protected ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras);

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public abstract boolean isAdReady();

    public abstract void destory();

    public String getBiddingToken(Context context) {
        return null;
    }
}
