/*
 * Adapts the network layer's RequestCallback to the caller's Callback for one order submission. On
 * success it wraps the response text with the order ID in an OrderInfo, and on failure it passes
 * the code and message through unchanged. Both cases are logged, and a null callback is tolerated.
 */
package com.zeus.pay.impl.order2;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

final class OrderRequestCallback implements RequestCallback {
    
    final String orderId;
    final Callback callback;
    
    OrderRequestCallback(String orderId, Callback callback) {
        this.orderId = orderId;
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(String data) {
        OrderInfo orderInfo = new OrderInfo(orderId, data);
        LogUtils.d(OrderSubmitter.TAG, "[order to server success] " + orderInfo);
        if (callback != null) {
            callback.onSuccess(orderInfo);
        }
    }
    
    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(OrderSubmitter.TAG, "[order to server failed] code=" + code + ",msg=" + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
