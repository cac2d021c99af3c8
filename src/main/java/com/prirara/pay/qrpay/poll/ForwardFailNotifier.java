/*
 * Delivers the failure of the last polling round to the original query callback on the main
 * thread.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.ResultCallback;

class ForwardFailNotifier implements Runnable {
    final ForwardCallback owner;
    final int code;
    final String message;

    ForwardFailNotifier(ForwardCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Walks ForwardCallback, then RetryOnFailCallback, then RetryingCallback to reach the
        // callback given to startQueryTask.
        ResultCallback<String> cb = owner.owner.owner.delegate;
        if (cb != null) {
            cb.onFailed(code, message);
        }
    }
}
