/*
 * Receives the AccountApi result of an order-result query, logs it, and posts a task that passes
 * it to the caller's callback on the main thread.
 */
package com.zeus.pay.impl.order;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

class QueryOrderCallback implements RequestCallback {

    final PayManager manager;
    final RequestCallback callback;

    QueryOrderCallback(PayManager manager, RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String rsp) {
        LogUtils.d(PayManager.TAG, "[queryOrderResult success] " + rsp);
        ZeusSDK.getInstance().runOnMainThread(new QueryOrderSuccessTask(this, rsp));
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(PayManager.TAG, "[queryOrderResult failed] code=" + code + ",msg=" + msg);
        // Only the message is carried over, and QueryOrderFailTask reports every failure as 12005,
        // so the server code shows only in the log.
        ZeusSDK.getInstance().runOnMainThread(new QueryOrderFailTask(this, msg));
    }
}
