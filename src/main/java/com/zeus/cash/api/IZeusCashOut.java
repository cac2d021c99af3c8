package com.zeus.cash.api;

import android.app.Activity;

import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.api.entity.CashOutItemInfo;

import java.util.ArrayList;

public interface IZeusCashOut {

    void addOnCashOutStateListener(OnCashOutStateListener onCashOutStateListener);

    void showCashOutUI(int cash, ArrayList<CashOutItemInfo> list);

    void showCashOutUI(Activity activity, int cash, ArrayList<CashOutItemInfo> list);

    void cashOut(CashOutInfo cashOutInfo, OnCashOutListener onCashOutListener);

    void queryCashOutHistoryList(OnQueryCashOutHistoryListener onQueryCashOutHistoryListener);

    void queryCashOutOrderResult(String orderId, OnQueryCashOutOrderListener onQueryCashOutOrderListener);
}
