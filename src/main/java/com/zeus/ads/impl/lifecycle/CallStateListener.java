/*
 * Tracks phone call state for the switch-in ad logic: going off-hook marks PhoneCallMonitor as in
 * a call and stamps the time, and returning to idle clears that mark only after enough time has
 * passed.
 */
package com.zeus.ads.impl.lifecycle;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {

    CallStateListener() {
    }

    @Override
    public void onCallStateChanged(int state, String num) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Within 60 s of the last off-hook, idle leaves inCall true;
                // SplashLifecycleListener.onResume resets it anyway.
                if (System.currentTimeMillis() - PhoneCallMonitor.lastCallTime > 60 * 1000)
                    PhoneCallMonitor.inCall = false;
                //无电话呼叫
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                PhoneCallMonitor.inCall = true;
                PhoneCallMonitor.lastCallTime = System.currentTimeMillis();
                // 通话,take phone call
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                //响铃
                break;
            default:
                break;
        }
    }
}
