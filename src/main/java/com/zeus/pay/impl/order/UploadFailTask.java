/*
 * Reports a failed upload on the main thread with code -2, which keeps it apart from the -1 used
 * for empty input.
 */
package com.zeus.pay.impl.order;

class UploadFailTask implements Runnable {

    final UploadCallback owner;
    final String message;

    UploadFailTask(UploadCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onFailed(-2, "[uploadPayOrderInfo failed] " + message);
        }
    }
}
