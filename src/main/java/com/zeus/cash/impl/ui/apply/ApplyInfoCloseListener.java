/*
 * Closes the account-details dialog when its close icon is tapped, without calling its apply
 * listener.
 */
package com.zeus.cash.impl.ui.apply;

import android.view.View;

class ApplyInfoCloseListener implements View.OnClickListener {
    final ApplyInfoDialog dialog;

    ApplyInfoCloseListener( ApplyInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
