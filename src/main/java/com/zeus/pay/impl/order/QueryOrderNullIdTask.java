/*
 * Tells the caller on the main thread that an order-result query was refused for an empty order
 * id, using the same 12005 code as network failures.
 */
package com.zeus.pay.impl.order;

import com.zeus.core.impl.base.net.RequestCallback;

class QueryOrderNullIdTask implements Runnable {

    final PayManager manager;
    final RequestCallback callback;

    QueryOrderNullIdTask(PayManager manager, RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(12005, "[queryOrderResult failed] order id is null");
        }
    }
}
