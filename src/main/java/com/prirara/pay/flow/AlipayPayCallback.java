/*
 * Continues the QR-code flow once an order exists. On success it hands the order content and
 * params to the QR pay controller, with a forwarder that relays that flow's outcome to the
 * listener. On failure the code and message go straight to the listener, or are dropped if it is
 * null.
 */
package com.prirara.pay.flow;

import android.app.Activity;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.qrpay.poll.QrPayController;

final class AlipayPayCallback implements StringCallback {

    final Activity activity;
    final PayParams2 payParams;
    final PayResultListener listener;

    AlipayPayCallback(Activity activity, PayParams2 payParams, PayResultListener listener) {
        this.activity = activity;
        this.payParams = payParams;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        QrPayController.startQrPay(activity, payParams, content, new AlipayResultForwarder(this));
    }

    @Override
    public void onFailed(int code, String msg) {
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
