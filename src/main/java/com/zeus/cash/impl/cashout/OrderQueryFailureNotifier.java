/*
 * Main-thread step used when a request succeeds but its body yields no valid order; it logs, then
 * reports code 13005 with the requested order id.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.log.api.LogUtils;

class OrderQueryFailureNotifier implements Runnable {

    final OrderRequestCallback wrapper;

    OrderQueryFailureNotifier(OrderRequestCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        LogUtils.w(CashOutManager.TAG, "[query cash order result failed] ");
        if (wrapper.listener != null) {
            wrapper.listener.onFailed(13005, "query failed.", wrapper.orderId);
        }
    }
}
