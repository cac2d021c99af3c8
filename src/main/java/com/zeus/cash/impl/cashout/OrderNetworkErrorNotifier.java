/*
 * Main-thread step that fails an order query with code -4 and a fixed message, passing the
 * requested order id back to the listener if one is set.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnQueryCashOutOrderListener;

final class OrderNetworkErrorNotifier implements Runnable {

    final OnQueryCashOutOrderListener listener;
    final String orderId;

    OrderNetworkErrorNotifier(OnQueryCashOutOrderListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(-4, "网络异常", orderId);
        }
    }
}
