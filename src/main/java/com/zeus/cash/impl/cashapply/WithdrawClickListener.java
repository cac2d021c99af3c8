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
        if (dialog.selectedItem != null && dialog.cashAmount >= dialog.selectedItem.getCash()) {
            if (dialog.presenter != null && !dialog.presenter.isShowing()) {
                dialog.presenter.show();
            }
        } else {
            ToastUtils.showToast("可提现金额不足，无法提现！");
        }
    }
}
