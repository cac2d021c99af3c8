/*
 * Main-thread step for HistoryQueryListenerWrapper that delivers the list given at construction,
 * not the shared cache, to the wrapped listener if one is set.
 */
package com.zeus.cash.impl.cashout;

import java.util.List;

class HistorySuccessRunnable implements Runnable {

    final HistoryQueryListenerWrapper wrapper;
    final List list;

    HistorySuccessRunnable(HistoryQueryListenerWrapper wrapper, List list) {
        this.wrapper = wrapper;
        this.list = list;
    }

    @Override
    public void run() {
        if (wrapper.listener != null) {
            wrapper.listener.onSuccess(list);
        }
    }
}
