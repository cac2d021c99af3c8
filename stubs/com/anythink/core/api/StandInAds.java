// Part of the TopOn stand-in (not an SDK class): what its ad classes share. An ad loads at once, on the main
// thread, when ATSDK was initialized with an app id and key and the placement id is set; else it fails.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class StandInAds {

    public static final String CODE_NOT_INIT = "4001";
    public static final String CODE_NO_PLACEMENT = "4002";

    private static Handler sHandler;

    private StandInAds() {
    }

    /** Runs the callback later on the main thread, as the SDK delivers its callbacks. */
    public static synchronized void post(Runnable callback) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(callback);
    }

    /** Null when an ad of this placement can load, else the error the load fails with. */
    public static AdError checkLoad(String placementId) {
        AdError error = null;
        if (!ATSDK.sInited) {
            error = new AdError(CODE_NOT_INIT, "SDK is not initialized");
        } else if (placementId == null || placementId.isEmpty()) {
            error = new AdError(CODE_NO_PLACEMENT, "placement id is empty");
        }
        Log.d(ATSDK.TAG, "[load] " + placementId + (error == null ? " loaded" : " failed " + error.getFullErrorInfo()));
        return error;
    }
}
