/*
 * Closes the cash apply dialog when the attached view is clicked; the clicked view itself is
 * ignored.
 */
package com.zeus.cash.impl.cashapply;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final CashApplyDialog dialog;

    CloseDialogClickListener(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
