/*
 * Delivers a successful order query to the caller's listener on the main thread, but turns a null
 * or empty order list into a failure.
 */
package com.zeus.pay.impl.order;

import com.zeus.log.api.LogUtils;

import java.util.List;

class QuerySuccessTask implements Runnable {

    final MainThreadQueryListener wrapper;
    final List orders;

    QuerySuccessTask(MainThreadQueryListener wrapper, List orders) {
        this.wrapper = wrapper;
        this.orders = orders;
    }

    @Override
    public void run() {
        // An empty list counts as a failure: the listener gets onQueryFailed with 12001, never
        // onQuerySuccess with no orders.
        if (orders != null && orders.size() > 0) {
            if (wrapper.listener != null) {
                wrapper.listener.onQuerySuccess(orders);
                LogUtils.d(PayManager.TAG, "[onQuerySuccess return] " + orders);
            }
        } else {
            // The payOrderInfo is null.
            if (wrapper.listener != null) {
                wrapper.listener.onQueryFailed(12001, "PayOrderInfo is null");
            }
        }
    }
}
