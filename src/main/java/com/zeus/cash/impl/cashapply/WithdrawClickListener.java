/*
 * Gates the withdraw button: it opens the apply-info dialog only when an item is selected and the
 * balance covers it, and otherwise shows an insufficient-balance toast.
 */
package com.zeus.cash.impl.cashapply;

import android.view.View;

import com.zeus.core.impl.utils.ToastUtils;

class WithdrawClickListener implements View.OnClickListener {

    final CashApplyDialog dialog;

    WithdrawClickListener(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With cashAmount 100 and item cash 100 the dialog opens; with item cash 150 the toast
        // appears instead.
        if (dialog.selectedItem != null && dialog.cashAmount >= dialog.selectedItem.getCash()) {
            if (dialog.applyInfoDialog != null && !dialog.applyInfoDialog.isShowing()) {
                dialog.applyInfoDialog.show();
            }
        } else {
            ToastUtils.showToast("可提现金额不足，无法提现！");
        }
    }
}
