/*
 * Shows the apply dialog owned by the cash-out center when its apply button is tapped, and skips
 * the call if that dialog is already showing.
 */
package com.zeus.cash.impl.cashout.ui.main.dialog;

import android.view.View;

class OpenExtraDialogListener implements View.OnClickListener {
    final CashOutDialog dialog;

    OpenExtraDialogListener(CashOutDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.applyDialog != null && !dialog.applyDialog.isShowing()) {
            dialog.applyDialog.show();
        }
    }
}
