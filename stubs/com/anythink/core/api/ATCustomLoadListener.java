// Stand-in for TopOn's com.anythink.core.api.ATCustomLoadListener (vendor SDK, not rebuilt): how an adapter
// reports its load.
package com.anythink.core.api;

public interface ATCustomLoadListener {

    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
