/*
 * Adapts string-based pay results to the public pay callback, reporting every outcome against the
 * PayInfo given at construction; the success content itself is not passed on.
 */
package com.prirara.pay.flow;

import com.prirara.pay.api.MagicPayCallback;
import com.prirara.pay.api.model.PayInfo;

public class CallbackBridge implements PayResultListener {

    private PayInfo payInfo;
    private MagicPayCallback callback;

    public CallbackBridge(PayInfo payInfo, MagicPayCallback callback) {
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        if (callback != null) {
            callback.onSuccess(payInfo);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            // The public code is always -1, and the original code and message survive only in the
            // text: code 5 with msg "x" becomes "[code=5,msg=x]".
            callback.onFailed(payInfo, -1, "[code="+code+",msg="+msg+"]");
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel(payInfo);
        }
    }
}
