// Stand-in for TopOn's com.anythink.core.api.ATSDK (vendor SDK, not rebuilt): init records the app id and key;
// the stand-in's ads load only after init with both set.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {

    static final String TAG = "anythink";

    static volatile boolean sInited;

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        Log.d(TAG, "[initCustomMap] " + customMap);
    }

    public static void setChannel(String channel) {
        Log.d(TAG, "[setChannel] " + channel);
    }

    public static void setSubChannel(String subChannel) {
        Log.d(TAG, "[setSubChannel] " + subChannel);
    }

    public static void init(Context context, String appId, String appKey) {
        sInited = context != null && appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        Log.i(TAG, "[init] appId=" + appId + ", inited=" + sInited);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "[setNetworkLogDebug] " + debug);
    }
}
