/*
 * Closes the account tips dialog when its close icon is tapped, leaving the account-details dialog
 * that opened it in place.
 */
package com.zeus.cash.impl.ui.apply;

import android.view.View;

class TipsCloseListener implements View.OnClickListener {
    final  TipsDialog tipsDialog;

    TipsCloseListener(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    public void onClick(View view) {
        tipsDialog.dismiss();
    }
}
