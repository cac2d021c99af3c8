/*
 * Closes the cash-out center when its back button is tapped, then tells the caller's finish
 * listener, if one was given, that the flow ended.
 */
package com.zeus.cash.impl.cashout.ui.main.dialog;

import android.view.View;

class CashOutBackListener implements View.OnClickListener {
    final  CashOutDialog dialog;

    CashOutBackListener( CashOutDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
        if (dialog.finishListener != null) {
            dialog.finishListener.onFinish();
        }
    }
}
