/*
 * Turns the server response of a single order query into a CashOutOrderInfo and posts the outcome
 * to the main thread. The body must be a JSON object with cpBizNo, amount and date. A non-empty id
 * with a positive amount leads to OrderSuccessNotifier. An empty body, a missing key, a parse
 * error or an invalid value leads to OrderQueryFailureNotifier. A transport failure goes to
 * OrderFailureNotifier with the server code. The orderId field is the id the caller requested and
 * is what failure notices report.
 */
package com.zeus.cash.impl.cashout;

import android.text.TextUtils;

import com.zeus.cash.api.OnQueryCashOutOrderListener;
import com.zeus.cash.api.entity.CashOutOrderInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderRequestCallback implements RequestCallback {

    final OnQueryCashOutOrderListener listener;
    final String orderId;

    OrderRequestCallback(OnQueryCashOutOrderListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                String bizNo = object.getString("cpBizNo");
                int cash = object.getInt("amount");
                String date = object.getString("date");
                if (!TextUtils.isEmpty(bizNo) && cash > 0) {
                    CashOutOrderInfo info = new CashOutOrderInfo();
                    info.setOrderId(bizNo);
                    info.setCash(cash);
                    info.setDate(date);
                    ZeusSDK.getInstance().runOnMainThread(new OrderSuccessNotifier(this, info));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ZeusSDK.getInstance().runOnMainThread(new OrderQueryFailureNotifier(this));
    }

    @Override
    public void onFailed(int code, String message) {
        ZeusSDK.getInstance().runOnMainThread(new OrderFailureNotifier(this, code, message));
    }
}
