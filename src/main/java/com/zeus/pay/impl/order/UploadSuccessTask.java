/*
 * Passes the upload's raw response string to the caller's callback on the main thread, if one was
 * given.
 */
package com.zeus.pay.impl.order;

class UploadSuccessTask implements Runnable {

    final UploadCallback owner;
    final String result;

    UploadSuccessTask(UploadCallback owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess(result);
        }
    }
}
