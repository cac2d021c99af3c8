package com.zeus.indulgence.impl.limit;

class MonthPayLimitTipRunnable implements Runnable {

    final int maxAge;
    final int limit;

    MonthPayLimitTipRunnable(int maxAge, int limit) {
        this.maxAge = maxAge;
        this.limit = limit;
    }

    @Override
    public void run() {
        ShowDialogRunnable.showPayTip("zeus_indulgence_pay_month_limit", maxAge, limit);
    }
}
