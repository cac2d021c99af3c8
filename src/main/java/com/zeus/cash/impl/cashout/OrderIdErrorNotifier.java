/*
 * Main-thread step that fails an order query with code 13002 and a fixed message about the order
 * id, echoing that id back to the listener if one is set.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnQueryCashOutOrderListener;

final class OrderIdErrorNotifier implements Runnable {

    final OnQueryCashOutOrderListener listener;
    final String orderId;

    OrderIdErrorNotifier(OnQueryCashOutOrderListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(13002, "订单id错误", orderId);
        }
    }
}
