/*
 * Close action of the QR page's success dialog: finishes the page through
 * QrPayController.finishWithResult with 0 and 0, the same values a successful poll reports.
 */
package com.prirara.pay.api.activity;

import com.prirara.pay.dialog.SuccessDialog;
import com.prirara.pay.qrpay.poll.QrPayController;

class QRPayCloseListener implements SuccessDialog.CloseListener {
    final MagicQRPayActivity activity;

    QRPayCloseListener(MagicQRPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        QrPayController.finishWithResult(
                activity, activity.payParams, 0, 0);
    }
}
