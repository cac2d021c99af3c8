/*
 * On click, shows the support email through SupportHelper, whichever view was tapped and whatever
 * state the dialog is in.
 */
package com.zeus.cash.impl.cashapply;

import android.view.View;

import com.zeus.cash.impl.support.SupportHelper;

class ProtocolClickListener implements View.OnClickListener {

    final CashApplyDialog dialog;

    ProtocolClickListener(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SupportHelper.showSupportEmail();
    }
}
