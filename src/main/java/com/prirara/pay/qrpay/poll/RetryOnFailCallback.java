/*
 * Second polling round of startQueryTask. A success is handed to the main thread for the original
 * callback; a failure starts the last round, whose outcome ForwardCallback passes on.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.qrpay.poll.QrPayController.QueryCallback;

class RetryOnFailCallback implements QueryCallback {
    final RetryingCallback owner;

    RetryOnFailCallback(RetryingCallback rc) {
        owner = rc;
    }

    @Override
    public void onSuccess(String data) {
        AppInfo.runOnMainThread(new RetrySuccessNotifier(this, data));
    }

    @Override
    public void onFailed(int code, String msg) {
        // last round: poll with the longest interval
        QrPayController.scheduleQuery(owner.key, 5, 3000L, 30000L,
                new ForwardCallback(this));
    }
}
