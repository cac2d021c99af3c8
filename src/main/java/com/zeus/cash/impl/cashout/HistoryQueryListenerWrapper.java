/*
 * Wraps a caller's history listener so its results arrive on the main thread. On success it first
 * replaces CashOutManager.cashOutHistory with the list and then posts the list. On failure it
 * posts only the message, which HistoryFailureRunnable reports as code 13006. The wrapped listener
 * may be null, because the posted runnables check it.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnQueryCashOutHistoryListener;
import com.zeus.cash.api.entity.CashOutOrderInfo;
import com.zeus.core.impl.ZeusSDK;

import java.util.List;

final class HistoryQueryListenerWrapper implements OnQueryCashOutHistoryListener {

    final OnQueryCashOutHistoryListener listener;

    HistoryQueryListenerWrapper(OnQueryCashOutHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(int code, String message) {
        ZeusSDK.getInstance().runOnMainThread(new HistoryFailureRunnable(this, message));
    }

    @Override
    public void onSuccess(List<CashOutOrderInfo> orderList) {
        CashOutManager.cashOutHistory = orderList;
        ZeusSDK.getInstance().runOnMainThread(new HistorySuccessRunnable(this, orderList));
    }
}
