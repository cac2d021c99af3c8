/*
 * Dismisses the simple tips dialog when its close icon is tapped; no other state changes.
 */
package com.zeus.cash.impl.ui.apply;

import android.view.View;

class SimpleTipsCloseListener implements View.OnClickListener {
    final SimpleTipsDialog tipsDialog;

    SimpleTipsCloseListener(SimpleTipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    public void onClick(View view) {
        this.tipsDialog.dismiss();
    }
}
