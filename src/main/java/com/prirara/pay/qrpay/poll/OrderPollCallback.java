/*
 * Handles each answer of the order check that starts when the QR activity returns. A success ends
 * polling and reports on the main thread. A failure either schedules another check after a delay
 * or, after the third attempt, closes the dialog and reports the failure.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.callback.StringCallback;

final class OrderPollCallback implements StringCallback {

    final String orderId;

    OrderPollCallback(String id) {
        orderId = id;
    }

    @Override
    public void onSuccess(String data) {
        AppInfo.runOnMainThread(new DismissSuccessTask(this));
        QrPayController.pendingCheck = false;
    }

    @Override
    public void onFailed(int code, String msg) {
        if (QrPayController.retryCount >= 3) {
            AppInfo.runOnMainThread(new DismissFailTask(this, code, msg));
            QrPayController.pendingCheck = false;
        } else {
            // query again after a short delay until three attempts were made
            long delay = QrPayController.retryCount == 1 ? 1000L
                    : QrPayController.retryCount == 2 ? 2000 : 1000;
            AppInfo.runOnMainThread(new RetryPollTask(this), delay);
        }
    }
}
