/*
 * Reports a cancelled Alipay payment by calling onCancel on the pay task's listener, and does
 * nothing when the task has no listener.
 */
package com.prirara.pay.alipay;

import com.prirara.pay.flow.PayResultListener;

class AlipayCancelNotifier implements Runnable {
    final AlipayPayer.AlipayPayTask payTask;

    AlipayCancelNotifier(AlipayPayer.AlipayPayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void run() {
        PayResultListener cb = payTask.callback;
        if (cb != null) {
            cb.onCancel();
        }
    }
}
