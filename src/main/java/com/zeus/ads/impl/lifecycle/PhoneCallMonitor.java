/*
 * Shared call-state flags, written by CallStateListener and read and reset by
 * SplashLifecycleListener.onResume, that hold back switch-in ads around phone calls.
 */
package com.zeus.ads.impl.lifecycle;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallMonitor {

    public static boolean inCall;

    /**
     * Set on each off-hook; it stays 0 until the first call.
     */
    public static long lastCallTime;

    private static PhoneStateListener phoneListener = new CallStateListener();

    public static void registerPhoneListener(Context context) {

        if (context != null) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                try {
                    // One static listener instance serves every registration; any exception from
                    // listen is printed, and inCall then stays false.
                    manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
