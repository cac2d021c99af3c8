/*
 * Close button handler. It dismisses the dialog and, unless a commit is still waiting for its
 * result, reports cancellation to the listener as 1102.
 */
package com.zeus.cdkey.impl.redeem.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final RedeemDialog dialog;

    CloseClickListener(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.committing) {
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onFailed(1102, "取消兑换");
        }
    }
}
