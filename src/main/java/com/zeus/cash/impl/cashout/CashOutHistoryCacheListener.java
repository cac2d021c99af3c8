/*
 * Refreshes the history cache in CashOutManager after a successful cash-out by storing the fetched
 * list, and notifies no one. A failed fetch leaves the previous cache untouched.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.entity.CashOutOrderInfo;

import java.util.List;

class CashOutHistoryCacheListener implements OnQueryCashOutHistoryListener {

    final CashOutRequestCallback callback;

    CashOutHistoryCacheListener(CashOutRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(int code, String message) {

    }

    @Override
    public void onSuccess(List<CashOutOrderInfo> orderList) {
        CashOutManager.cashOutHistory = orderList;
    }
}
