/*
 * Reports as a Boolean whether TelephonyManager says the SIM is ready; the system service name
 * comes from NativeDispatcher.dispatch.
 */
package ms.bd.device;

import android.telephony.TelephonyManager;

final class SimStateProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int callTag, long seed, String stringSeed, Object objectSeed) throws Throwable {
        TelephonyManager mTelephonyManager = (TelephonyManager) AppContextHolder.getInstance().getContext()
                .getApplicationContext().getSystemService((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
        boolean simReady = false;
        // A null manager leaves the answer false instead of throwing.
        if (mTelephonyManager != null) {
            // Only SIM_STATE_READY gives true; the listed unready states and any other value,
            // including states added in later API levels, give false.
            switch (mTelephonyManager.getSimState()) {
                case TelephonyManager.SIM_STATE_UNKNOWN:
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    simReady = true;
                    break;
                default:
                    simReady = false;
                    break;
            }
        }
        return simReady;
    }
}
