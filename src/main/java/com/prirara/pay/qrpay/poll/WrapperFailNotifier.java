/*
 * Delivers a queryOrder failure to the caller's callback: either the service's code or -111 once
 * all checks are used up. A null callback drops it.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.ResultCallback;

class WrapperFailNotifier implements Runnable {
    final WrapperCallback owner;
    final int code;
    final String message;

    WrapperFailNotifier(WrapperCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        ResultCallback<String> cb = owner.delegate;
        if (cb != null) {
            cb.onFailed(code, message);
        }
    }
}
