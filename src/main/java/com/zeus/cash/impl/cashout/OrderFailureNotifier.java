/*
 * Main-thread step that logs a failed order lookup with the server code and message, then reports
 * it with the queried order id. Code -2 maps to 13005 with an order-not-found text; any other code
 * maps to 13008.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.log.api.LogUtils;

class OrderFailureNotifier implements Runnable {

    final OrderRequestCallback wrapper;
    final int code;
    final String message;

    OrderFailureNotifier(OrderRequestCallback wrapper, int code, String message) {
        this.wrapper = wrapper;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        LogUtils.w(CashOutManager.TAG, "[query cash order result failed] code=" + code + ",msg=" + message);
        if (wrapper.listener != null) {
            if (code == -2) {
                wrapper.listener.onFailed(13005,
                        "query failed,order not found.", wrapper.orderId);
            } else {
                wrapper.listener.onFailed(13008,
                        "query failed.", wrapper.orderId);
            }
        }
    }
}
