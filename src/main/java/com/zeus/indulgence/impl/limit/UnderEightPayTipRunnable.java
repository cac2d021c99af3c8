package com.zeus.indulgence.impl.limit;

class UnderEightPayTipRunnable implements Runnable {

    @Override
    public void run() {
        ShowDialogRunnable.showPayTip("zeus_indulgence_pay_under_eight");
    }
}
