package com.prirara.pay.core;

import android.app.Activity;

import com.prirara.pay.api.MagicPayCallback;
import com.prirara.pay.api.model.PayInfo;
import com.prirara.pay.callback.ListCallback;
import com.prirara.pay.flow.CallbackBridge;
import com.prirara.pay.flow.MagicPay;

import java.util.ArrayList;

final class PayPlatformsCallback implements ListCallback {

    final Activity activity;
    final PayInfo payInfo;
    final MagicPayCallback callback;

    PayPlatformsCallback(Activity activity, PayInfo payInfo, MagicPayCallback callback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<String> platforms) {
        MagicPay.startPayActivity(activity, payInfo, platforms, new CallbackBridge(payInfo, callback));
    }

    @Override
    public void onFailed(int code, String message) {
        if (callback != null) {
            callback.onFailed(payInfo, code, message);
        }
    }
}
