/*
 * Runnable that runs on the main thread after a successful order check. It closes and releases the
 * shared checking dialog, then reports the polled order id to the pay listener.
 */
package com.prirara.pay.qrpay.poll;

class DismissSuccessTask implements Runnable {

    final OrderPollCallback callback;

    DismissSuccessTask(OrderPollCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        if (QrPayController.loadingDialog != null) {
            QrPayController.loadingDialog.dismiss();
            QrPayController.loadingDialog.cancel();
            QrPayController.loadingDialog = null;
        }
        if (QrPayController.payListener != null) {
            QrPayController.payListener.onSuccess(callback.orderId);
        }
    }
}
