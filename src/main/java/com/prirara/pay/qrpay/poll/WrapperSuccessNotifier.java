/*
 * Delivers a queryOrder success to the caller's callback when the runnable runs; nothing happens
 * if that callback is null.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.ResultCallback;

class WrapperSuccessNotifier implements Runnable {
    final WrapperCallback owner;
    final String result;

    WrapperSuccessNotifier(WrapperCallback owner, String result) {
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
