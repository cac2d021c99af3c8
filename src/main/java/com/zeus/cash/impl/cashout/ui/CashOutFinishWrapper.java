/*
 * Wraps the caller's finish listener: after forwarding onFinish, it clears
 * CashOutHelper.initialized so showCashOutDialog can open another dialog.
 */
package com.zeus.cash.impl.cashout.ui;

final class CashOutFinishWrapper implements CashOutHelper.OnFinishListener {

    final CashOutHelper.OnFinishListener listener;

    CashOutFinishWrapper(CashOutHelper.OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
        CashOutHelper.initialized = false;
    }
}
