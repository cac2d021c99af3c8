package com.zeus.cash.api;

import com.zeus.cash.api.entity.CashOutOrderInfo;

public interface OnQueryCashOutOrderListener {

    void onFailed(int code, String msg, String orderId);

    void onSuccess(CashOutOrderInfo cashOutOrderInfo);
}
