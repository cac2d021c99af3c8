/*
 * Reports a successful Alipay payment by passing the result's string form to the pay task's
 * listener's onSuccess; a null listener is skipped.
 */
package com.prirara.pay.alipay;

import com.prirara.pay.flow.PayResultListener;

class AlipaySuccessNotifier implements Runnable {
    final AlipayPayer.AlipayPayTask payTask;
    final AlipayResult result;

    AlipaySuccessNotifier(AlipayPayer.AlipayPayTask payTask, AlipayResult result) {
        this.payTask = payTask;
        this.result = result;
    }

    @Override
    public void run() {
        PayResultListener cb = payTask.callback;
        if (cb != null) {
            cb.onSuccess(result.toString());
        }
    }
}
