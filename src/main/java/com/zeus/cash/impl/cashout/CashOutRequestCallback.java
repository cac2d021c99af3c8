/*
 * Receives the network result of the cash-out request sent by CashOutTask. Both outcomes first
 * clear CashOutManager.isRequesting and then post the listener notice to the main thread. On
 * success it also starts a history fetch, so CashOutManager.cashOutHistory picks up the new order.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

class CashOutRequestCallback implements RequestCallback {

    final CashOutTask task;

    CashOutRequestCallback(CashOutTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        CashOutManager.isRequesting = false;
        LogUtils.d(CashOutManager.TAG, "[cash out success] " + response);
        ZeusSDK.getInstance().runOnMainThread(new CashOutSuccessNotifier(this));
        CashOutManager.fetchCashOutHistory(new CashOutHistoryCacheListener(this));
    }

    @Override
    public void onFailed(int code, String message) {
        CashOutManager.isRequesting = false;
        ZeusSDK.getInstance().runOnMainThread(new CashOutFailureNotifier(this, code, message));
    }
}
