/*
 * Main-thread step that reports a history query failure with code -4 and a fixed message; a null
 * listener is skipped.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnQueryCashOutHistoryListener;

final class HistoryFailureNotifier implements Runnable {

    final OnQueryCashOutHistoryListener listener;

    HistoryFailureNotifier(OnQueryCashOutHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(-4, "网络异常");
        }
    }
}
