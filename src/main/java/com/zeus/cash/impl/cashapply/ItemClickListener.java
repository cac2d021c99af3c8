package com.zeus.cash.impl.cashapply;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final CashApplyDialog dialog;

    ItemClickListener(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectItem((Integer) v.getTag());
    }
}
