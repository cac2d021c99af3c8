/*
 * Continues the checkout flow once an order exists. On success it starts payment through the
 * activity lifecycle helper with the chosen platform and the order content, relaying that flow's
 * outcome through a forwarder. On failure the code and message go straight to the listener.
 */
package com.prirara.pay.flow;

import android.app.Activity;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.core.flow.checkout.ActivityLifecycleHelper;

final class CheckoutPayCallback implements StringCallback {

    final Activity activity;
    final PayParams2 payParams;
    final PayResultListener listener;

    CheckoutPayCallback(Activity activity, PayParams2 payParams, PayResultListener listener) {
        this.activity = activity;
        this.payParams = payParams;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        // payParams is non-null here, because startCheckoutPay rejects null before it builds this
        // callback.
        ActivityLifecycleHelper.startPay(activity, payParams.payPlatform, content,
                new CheckoutResultForwarder(this));
    }

    @Override
    public void onFailed(int code, String msg) {
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
