/*
 * Runnable that runs on the main thread after the final failed order check. It closes and releases
 * the shared checking dialog, then reports the failure code and message to the current pay
 * listener.
 */
package com.prirara.pay.qrpay.poll;

class DismissFailTask implements Runnable {

    final OrderPollCallback callback;
    final int code;
    final String message;

    DismissFailTask(OrderPollCallback cb, int c, String m) {
        callback = cb;
        code = c;
        message = m;
    }

    @Override
    public void run() {
        if (QrPayController.loadingDialog != null) {
            QrPayController.loadingDialog.dismiss();
            QrPayController.loadingDialog.cancel();
            QrPayController.loadingDialog = null;
        }
        if (QrPayController.payListener != null) {
            QrPayController.payListener.onFailed(code, message);
        }
    }
}
