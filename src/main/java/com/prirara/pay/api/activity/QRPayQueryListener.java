/*
 * Cancel action of the QR page's exit dialog: restarts the order polling task with a fresh
 * QueryResultListener, so a success reported afterwards still finishes the page with 0, 0.
 */
package com.prirara.pay.api.activity;

import android.view.View;

import com.prirara.pay.dialog.ExitDialog;
import com.prirara.pay.qrpay.poll.QrPayController;

class QRPayQueryListener implements ExitDialog.CancelListener {
    final MagicQRPayActivity activity;

    QRPayQueryListener(MagicQRPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View v) {
        QrPayController.startQueryTask(
                activity.payParams.orderId, activity.new QueryResultListener());
    }
}
