/*
 * Checks whether a cash-out may go ahead and, if so, sends it. It posts a time-error notice when
 * the date from DateUtils.getStandardTime and the device date fall on different days. It posts a
 * limit notice once the stored count reaches 5. Otherwise it increments and saves the count, marks
 * a request in flight and calls AccountApi.cashOut, whose result goes to CashOutRequestCallback.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.cash.api.OnCashOutListener;
import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.utils.DateUtils;

final class CashOutTask implements Runnable {

    final OnCashOutListener listener;
    final CashOutInfo info;
    final String bizNo;

    CashOutTask(OnCashOutListener listener, CashOutInfo info, String bizNo) {
        this.listener = listener;
        this.info = info;
        this.bizNo = bizNo;
    }

    @Override
    public void run() {
        // The date comparison is skipped when getStandardTime returns 0 or less, so the count
        // check then runs without it.
        long standardTime = DateUtils.getStandardTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Refuse when the device date differs from the server date
        if (standardTime > 0 && currentTimeMillis > 0 &&
                !DateUtils.getDateOfYearMonthDay(standardTime).equals(DateUtils.getDateOfYearMonthDay(currentTimeMillis))) {
            ZeusSDK.getInstance().runOnMainThread(new CashOutTimeErrorNotifier(this));
            return;
        }
        // The count is saved before the request is sent, so a request that later fails still uses
        // an attempt. For example, a stored 4 becomes 5, and the next task is refused.
        int cashOutTimes = CashOutManager.getCashOutTimes();
        if (cashOutTimes >= 5) {
            ZeusSDK.getInstance().runOnMainThread(new DailyLimitReachedNotifier(this));
            return;
        }
        cashOutTimes++;
        CashOutManager.saveCashOutTimes(cashOutTimes);
        CashOutManager.isRequesting = true;
        AccountApi.cashOut(bizNo, new CashOutRequestCallback(this));
    }
}
