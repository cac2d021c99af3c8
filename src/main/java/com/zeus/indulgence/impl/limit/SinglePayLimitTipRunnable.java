package com.zeus.indulgence.impl.limit;

class SinglePayLimitTipRunnable implements Runnable {

    final int maxAge;
    final int limit;

    SinglePayLimitTipRunnable(int maxAge, int limit) {
        this.maxAge = maxAge;
        this.limit = limit;
    }

    @Override
    public void run() {
        ShowDialogRunnable.showPayTip("zeus_indulgence_pay_single_limit", maxAge, limit);
    }
}
