/*
 * Tells the caller on the main thread that an upload was refused because the order info string was
 * empty, using code -1 rather than a network code.
 */
package com.zeus.pay.impl.order;

import com.zeus.core.impl.base.net.RequestCallback;

class UploadNullOrderTask implements Runnable {

    final PayManager manager;
    final RequestCallback callback;

    UploadNullOrderTask(PayManager manager, RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(-1, "[uploadPayOrderInfo failed] order info is null");
        }
    }
}
