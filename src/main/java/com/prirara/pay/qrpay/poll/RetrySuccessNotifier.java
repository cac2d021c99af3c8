/*
 * Delivers a success from the second polling round to the callback given to startQueryTask,
 * reached through RetryingCallback; a null callback drops it.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.ResultCallback;

class RetrySuccessNotifier implements Runnable {
    final RetryOnFailCallback owner;
    final String result;

    RetrySuccessNotifier(RetryOnFailCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        ResultCallback<String> cb = owner.owner.delegate;
        if (cb != null) {
            cb.onSuccess(result);
        }
    }
}
