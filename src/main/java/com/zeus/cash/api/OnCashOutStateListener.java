package com.zeus.cash.api;

import com.zeus.cash.api.entity.CashOutItemInfo;

public interface OnCashOutStateListener {

    void onCashOutRequestStart(CashOutItemInfo cashOutItemInfo, String orderId);

    void onCashOutSuccess(CashOutItemInfo cashOutItemInfo, String orderId);

    void onCashOutFailed(int code, String msg, CashOutItemInfo cashOutItemInfo, String orderId);
}
