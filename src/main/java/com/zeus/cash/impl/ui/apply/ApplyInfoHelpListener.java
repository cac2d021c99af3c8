/*
 * Shows the tips dialog built with the account-details dialog when its help icon is tapped, and
 * ignores taps while that dialog is already open.
 */
package com.zeus.cash.impl.ui.apply;

import android.view.View;

class ApplyInfoHelpListener implements View.OnClickListener {
    final  ApplyInfoDialog dialog;

    ApplyInfoHelpListener( ApplyInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.tipsDialog != null && !dialog.tipsDialog.isShowing()) {
            dialog.tipsDialog.show();
        }
    }
}
