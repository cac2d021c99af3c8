/*
 * Main-thread step that logs the parsed order and passes it to the listener. The id inside info is
 * taken from the response's cpBizNo, not from the callback's orderId.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.entity.CashOutOrderInfo;
import com.zeus.log.api.LogUtils;

class OrderSuccessNotifier implements Runnable {

    final OrderRequestCallback wrapper;
    final CashOutOrderInfo info;

    OrderSuccessNotifier(OrderRequestCallback wrapper, CashOutOrderInfo info) {
        this.wrapper = wrapper;
        this.info = info;
    }

    @Override
    public void run() {
        LogUtils.d(CashOutManager.TAG, "[query cash order result success] " + info);
        if (wrapper.listener != null) {
            wrapper.listener.onSuccess(info);
        }
    }
}
