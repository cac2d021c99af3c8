package com.zeus.cash.api;

import com.zeus.cash.api.entity.CashOutOrderInfo;

import java.util.List;

public interface OnQueryCashOutHistoryListener {

    void onFailed(int code, String message);

    void onSuccess(List<CashOutOrderInfo> orderList);
}
