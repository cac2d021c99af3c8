/*
 * Parses the server response of a cash-out history query into CashOutOrderInfo objects and reports
 * them on the calling thread, without posting. The body must be a JSON array whose items carry
 * cpBizNo, amount and date. Only items with a non-empty id and a positive amount are kept. Every
 * other outcome ends in onFailed with code 13006: a null or empty body, a parse error, an empty
 * array or no valid items.
 */
package com.zeus.cash.impl.cashout;

import android.text.TextUtils;

import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.entity.CashOutOrderInfo;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistoryRequestCallback implements RequestCallback {

    final OnQueryCashOutHistoryListener listener;

    HistoryRequestCallback(OnQueryCashOutHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONArray array = new JSONArray(response);
                if (array.length() > 0) {
                    List<CashOutOrderInfo> orderList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // getString and getInt throw JSONException when a key is missing, which
                        // abandons the whole list instead of skipping the item. For example,
                        // [{"cpBizNo":"a","amount":5,"date":"d"},{"amount":3}] reports failure
                        // even though its first item is valid.
                        String orderId = item.getString("cpBizNo");
                        int cash = item.getInt("amount");
                        String date = item.getString("date");
                        if (!TextUtils.isEmpty(orderId) && cash > 0) {
                            CashOutOrderInfo info = new CashOutOrderInfo();
                            info.setOrderId(orderId);
                            info.setCash(cash);
                            info.setDate(date);
                            orderList.add(info);
                        }
                    }
                    // The list can still be empty here, for example when every item has amount 0;
                    // that case falls through to the failure path below.
                    if (orderList.size() > 0) {
                        LogUtils.d(CashOutManager.TAG, "[query cash history success] " + orderList);
                        if (listener != null) {
                            listener.onSuccess(orderList);
                        }
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.w(CashOutManager.TAG, "[query cash history failed] ");
        if (listener != null) {
            listener.onFailed(13006, "query failed.");
        }
    }

    @Override
    public void onFailed(int code, String message) {
        // The server code and message are only logged; the listener always receives 13006 with a
        // generic text.
        LogUtils.w(CashOutManager.TAG, "[query cash history failed] code=" + code + ",msg=" + message);
        if (listener != null) {
            listener.onFailed(13006, "query failed.");
        }
    }
}
