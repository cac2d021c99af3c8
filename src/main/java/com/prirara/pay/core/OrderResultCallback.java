package com.prirara.pay.core;

import com.prirara.pay.api.MagicQueryOrderCallback;
import com.prirara.pay.api.model.PayInfo;
import com.prirara.pay.callback.StringCallback;

final class OrderResultCallback implements StringCallback {

    final PayInfo payInfo;
    final MagicQueryOrderCallback callback;

    OrderResultCallback(PayInfo payInfo, MagicQueryOrderCallback callback) {
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        if (callback != null) {
            callback.onSuccess(payInfo);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (callback != null) {
            callback.onFailed(payInfo, code, message);
        }
    }
}
