/*
 * Main-thread step for HistoryQueryListenerWrapper that passes the failure message to the wrapped
 * listener under code 13006, dropping the original code.
 */
package com.zeus.cash.impl.cashout;

class HistoryFailureRunnable implements Runnable {

    final HistoryQueryListenerWrapper wrapper;
    final String message;

    HistoryFailureRunnable(HistoryQueryListenerWrapper wrapper, String message) {
        this.wrapper = wrapper;
        this.message = message;
    }

    @Override
    public void run() {
        if (wrapper.listener != null) {
            wrapper.listener.onFailed(13006, message);
        }
    }
}
