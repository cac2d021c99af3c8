/*
 * Delivers a success from the last polling round to the callback given to startQueryTask; a null
 * callback drops the result.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.ResultCallback;

class ForwardSuccessNotifier implements Runnable {
    final ForwardCallback owner;
    final String result;

    ForwardSuccessNotifier(ForwardCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        ResultCallback<String> cb = owner.owner.owner.delegate;
        if (cb != null) {
            cb.onSuccess(result);
        }
    }
}
