/*
 * Continues the direct SDK flow once an order exists. On success it opens the SDK pay screen with
 * the order content, relaying that flow's outcome through a forwarder. On failure the code and
 * message go straight to the listener.
 */
package com.prirara.pay.flow;

import android.app.Activity;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.core.flow.sdk.SdkPayManager;

final class SdkPayCallback implements StringCallback {

    final Activity activity;
    final PayResultListener listener;

    SdkPayCallback(Activity activity, PayResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        SdkPayManager.openActivity(activity, content, new SdkResultForwarder(this));
    }

    @Override
    public void onFailed(int code, String msg) {
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
