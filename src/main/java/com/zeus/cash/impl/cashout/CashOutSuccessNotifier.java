/*
 * Main-thread step that reports a successful cash-out with the original CashOutInfo, when a
 * listener was given.
 */
package com.zeus.cash.impl.cashout;

class CashOutSuccessNotifier implements Runnable {

    final CashOutRequestCallback callback;

    CashOutSuccessNotifier(CashOutRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.task.listener != null) {
            callback.task.listener.onSuccess(callback.task.info);
        }
    }
}
