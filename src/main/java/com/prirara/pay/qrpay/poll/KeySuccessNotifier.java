/*
 * Delivers a success from the first polling round started by startQueryTask to the caller's
 * callback; nothing happens when that callback is null.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.ResultCallback;

class KeySuccessNotifier implements Runnable {
    final RetryingCallback owner;
    final String result;

    KeySuccessNotifier(RetryingCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        ResultCallback<String> cb = owner.delegate;
        if (cb != null) {
            cb.onSuccess(result);
        }
    }
}
