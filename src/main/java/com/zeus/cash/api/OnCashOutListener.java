package com.zeus.cash.api;

import com.zeus.cash.api.entity.CashOutInfo;

public interface OnCashOutListener {

    void onFailed(int code, String msg, CashOutInfo cashOutInfo);

    void onSuccess(CashOutInfo cashOutInfo);
}
