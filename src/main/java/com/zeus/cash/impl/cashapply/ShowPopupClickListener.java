/*
 * Shows the dialog's tips popup on click, skipping the call when the popup is missing or already
 * showing.
 */
package com.zeus.cash.impl.cashapply;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {

    final CashApplyDialog dialog;

    ShowPopupClickListener(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.tipsDialog != null && !dialog.tipsDialog.isShowing()) {
            dialog.tipsDialog.show();
        }
    }
}
