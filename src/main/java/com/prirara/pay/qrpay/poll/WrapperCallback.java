/*
 * Wraps the callback given to queryOrder so that both its success and failure are delivered
 * through AppInfo.runOnMainThread rather than on the thread that produced them.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.qrpay.poll.QrPayController.QueryCallback;

final class WrapperCallback implements QueryCallback {
    final QueryCallback delegate;

    WrapperCallback(QueryCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String data) {
        AppInfo.runOnMainThread(new WrapperSuccessNotifier(this, data));
    }

    @Override
    public void onFailed(int code, String msg) {
        AppInfo.runOnMainThread(new WrapperFailNotifier(this, code, msg));
    }
}
