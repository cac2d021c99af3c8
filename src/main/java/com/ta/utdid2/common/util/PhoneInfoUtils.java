package com.ta.utdid2.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {

    // null when there is no telephony service or the app may not read the phone state
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null ? telephonyManager.getDeviceId() : null;
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null ? telephonyManager.getSubscriberId() : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
