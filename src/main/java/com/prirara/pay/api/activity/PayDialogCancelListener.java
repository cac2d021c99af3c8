/*
 * Confirm action of MagicPayActivity's exit dialog: closes the dialog, reports a cancelled payment
 * through MagicPay.sendPayCancel, then finishes the activity, so leaving this way always ends the
 * flow as a cancel.
 */
package com.prirara.pay.api.activity;

import android.view.View;

import com.prirara.pay.dialog.ExitDialog;
import com.prirara.pay.flow.MagicPay;

class PayDialogCancelListener implements ExitDialog.ConfirmListener {
    final MagicPayActivity activity;

    PayDialogCancelListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
            activity.confirmDialog.cancel();
        }
        MagicPay.sendPayCancel(activity.getApplicationContext());
        activity.finish();
    }
}
