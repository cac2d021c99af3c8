/*
 * Receives the AccountApi result of an order upload and posts it to the main thread. The server's
 * failure code is dropped, and only the message goes on to UploadFailTask.
 */
package com.zeus.pay.impl.order;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;

class UploadCallback implements RequestCallback {

    final PayManager manager;
    final RequestCallback callback;

    UploadCallback(PayManager manager, RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String rsp) {
        ZeusSDK.getInstance().runOnMainThread(new UploadSuccessTask(this, rsp));
    }

    @Override
    public void onFailed(int code, String msg) {
        ZeusSDK.getInstance().runOnMainThread(new UploadFailTask(this, msg));
    }
}
