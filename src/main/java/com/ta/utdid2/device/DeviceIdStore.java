package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The UTDID kept in the app's preferences file "utdid2", key "utdid"; nothing in the SDK writes it.
 */
public class DeviceIdStore {
    static final String PREFS_NAME = "utdid2";
    static final String KEY_UTDID = "utdid";

    private static DeviceIdStore sInstance;

    private final SharedPreferences preferences;

    private DeviceIdStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceIdStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceIdStore(context);
        }
        return sInstance;
    }

    public String getValue() {
        return preferences.getString(KEY_UTDID, null);
    }
}
