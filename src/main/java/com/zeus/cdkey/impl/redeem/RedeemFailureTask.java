/*
 * Runs on the main thread after a failed server redemption: it reports to the delegate, may show a
 * toast, and logs.
 */
package com.zeus.cdkey.impl.redeem;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

class RedeemFailureTask implements Runnable {

    final String message;
    final int code;
    final RedeemCallback callback;

    RedeemFailureTask(RedeemCallback callback, String message, int code) {
        this.callback = callback;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (callback.delegate != null) {
            // The server code is replaced by 1104 and kept only in the log and toast. Code 500
            // with msg "x" reaches the delegate as 1104, "[use cd key failed] msg=x".
            callback.delegate.onFailed(1104,
                    "[use cd key failed] msg=" + message);
        }
        // A toast with the original code appears only when isNeedPackage is true.
        if (ZeusSDK.getInstance().isNeedPackage()) {
            Toast.makeText(ZeusSDK.getInstance().getContext(),
                    "兑换码使用失败，code=" + code + ",msg=" + message, Toast.LENGTH_LONG).show();
        }
        LogUtils.e(CdKeyManager.TAG, "[use cd key failed] code=" + code + ",msg=" + message);
    }
}
