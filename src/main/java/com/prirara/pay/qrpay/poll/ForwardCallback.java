/*
 * Receives the result of the third and last polling round started by RetryOnFailCallback. It
 * passes success or failure, through AppInfo.runOnMainThread, to the callback given to
 * startQueryTask.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.qrpay.poll.QrPayController.QueryCallback;

class ForwardCallback implements QueryCallback {
    final RetryOnFailCallback owner;

    ForwardCallback(RetryOnFailCallback rc) {
        owner = rc;
    }

    @Override
    public void onSuccess(String data) {
        AppInfo.runOnMainThread(new ForwardSuccessNotifier(this, data));
    }

    @Override
    public void onFailed(int code, String msg) {
        AppInfo.runOnMainThread(new ForwardFailNotifier(this, code, msg));
    }
}
