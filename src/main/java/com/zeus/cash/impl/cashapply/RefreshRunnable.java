/*
 * Runs after a cash-out submit and reaches the dialog through the submit callback to refresh its
 * count tips.
 */
package com.zeus.cash.impl.cashapply;

class RefreshRunnable implements Runnable {

    final CashOutSubmitCallback submitCallback;

    RefreshRunnable(CashOutSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void run() {
        submitCallback.dialog.updateCountTips();
    }
}
