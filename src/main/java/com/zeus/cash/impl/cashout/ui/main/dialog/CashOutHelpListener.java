/*
 * Opens the support email through SupportHelper when the cash-out center's help icon is tapped.
 */
package com.zeus.cash.impl.cashout.ui.main.dialog;

import android.view.View;

import com.zeus.cash.impl.support.SupportHelper;

class CashOutHelpListener implements View.OnClickListener {
    final CashOutDialog dialog;

    CashOutHelpListener(CashOutDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        SupportHelper.showSupportEmail();
    }
}
