/*
 * Finish callback given to the apply dialog: it closes the cash-out center, which also closes a
 * placed ad, then forwards to the caller's listener if set.
 */
package com.zeus.cash.impl.cashout.ui.main.dialog;

import com.zeus.cash.impl.cashout.ui.CashOutHelper;

class CashOutResultListener implements CashOutHelper.OnFinishListener {
    final CashOutDialog dialog;

    CashOutResultListener(CashOutDialog dialog) {
        this.dialog = dialog;
    }

    public void onFinish() {
        dialog.dismiss();
        dialog.cancel();
        if (dialog.finishListener != null) {
            dialog.finishListener.onFinish();
        }
    }
}
