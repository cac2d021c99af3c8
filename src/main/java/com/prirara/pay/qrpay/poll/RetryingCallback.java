/*
 * First polling round of startQueryTask. It keeps the caller's callback and the order id that
 * later rounds reuse. Success goes to the caller on the main thread; failure starts the second
 * round.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.qrpay.poll.QrPayController.QueryCallback;

final class RetryingCallback implements QueryCallback {

    final QueryCallback delegate;
    final String key;

    RetryingCallback(QueryCallback delegate, String key) {
        this.delegate = delegate;
        this.key = key;
    }

    @Override
    public void onSuccess(String data) {
        AppInfo.runOnMainThread(new KeySuccessNotifier(this, data));
    }

    @Override
    public void onFailed(int code, String msg) {
        // poll again with a longer interval
        QrPayController.scheduleQuery(key, 5, 3000L, 10000L,
                new RetryOnFailCallback(this));
    }
}
