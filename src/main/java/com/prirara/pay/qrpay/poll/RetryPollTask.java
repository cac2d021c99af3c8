/*
 * Delayed retry posted by OrderPollCallback; it runs the next counted order check for the same
 * order.
 */
package com.prirara.pay.qrpay.poll;

class RetryPollTask implements Runnable {

    final OrderPollCallback callback;

    RetryPollTask(OrderPollCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        QrPayController.pollQuery(callback.orderId);
    }
}
