/*
 * Completes an order request started by MagicPay.requestPayOrder. It closes the loading dialog on
 * both outcomes, caches the order content on success, and forwards the result to the flow
 * callback.
 */
package com.prirara.pay.flow;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.dialog.LoadingDialog2;
import com.prirara.pay.log.Logger;

final class PayOrderDispatchCallback implements StringCallback {
    final LoadingDialog2 loadingDialog;
    final PayParams2 payParams;
    final StringCallback callback;
    PayOrderDispatchCallback(LoadingDialog2 loadingDialog, PayParams2 payParams, StringCallback callback) {
        this.loadingDialog = loadingDialog;
        this.payParams = payParams;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        loadingDialog.dismiss();
        loadingDialog.cancel();
        // Cached under payPlatform+orderId, so a repeat request for this order reuses the content
        // until a result broadcast clears the cache.
        MagicPay.paidOrders.put(payParams.payPlatform+payParams.orderId, response);
        Logger.info(MagicPay.TAG, "[pay order success] "+response);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        loadingDialog.dismiss();
        loadingDialog.cancel();
        Logger.error(MagicPay.TAG, "[pay order failed] code="+code+",msg="+msg);
        if (callback != null) {
            // The server code is only logged; callers always see -10103 with the message.
            callback.onFailed(-10103, msg);
        }
    }
}
