package com.zeus.indulgence.impl.limit;

class NotVerifiedPayTipRunnable implements Runnable {

    @Override
    public void run() {
        ShowDialogRunnable.showPayTip("zeus_indulgence_pay_not_verified");
    }
}
