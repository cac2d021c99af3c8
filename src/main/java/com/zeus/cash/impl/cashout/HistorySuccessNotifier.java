/*
 * Main-thread step that hands the listener whatever CashOutManager.cashOutHistory holds when it
 * runs, not a list captured at construction.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnQueryCashOutHistoryListener;

final class HistorySuccessNotifier implements Runnable {

    final OnQueryCashOutHistoryListener listener;

    HistorySuccessNotifier(OnQueryCashOutHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(CashOutManager.cashOutHistory);
        }
    }
}
