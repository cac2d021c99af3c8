/*
 * Confirm action of the QR page's exit dialog: closes the dialog and ends the page through
 * QrPayController.finishWithResult with -1 and -103, a code distinct from the -100 to -102 that
 * validateIntent uses.
 */
package com.prirara.pay.api.activity;

import android.view.View;

import com.prirara.pay.dialog.ExitDialog;
import com.prirara.pay.qrpay.poll.QrPayController;

class QRPayCancelListener implements ExitDialog.ConfirmListener {
    final MagicQRPayActivity activity;

    QRPayCancelListener(MagicQRPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            activity.exitDialog.cancel();
        }
        QrPayController.finishWithResult(
                activity,
                activity.payParams,
                -1,
                -103);
    }
}
