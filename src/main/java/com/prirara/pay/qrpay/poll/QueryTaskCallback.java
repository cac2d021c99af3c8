/*
 * Receives each check made by a QueryTask. A success stops the timer and reports at once. A
 * failure is reported, after stopping the timer, only when the task has no checks left; otherwise
 * the next tick retries.
 */
package com.prirara.pay.qrpay.poll;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.qrpay.poll.QrPayController.QueryTask;

class QueryTaskCallback implements StringCallback {

    final QueryTask task;

    QueryTaskCallback(QueryTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {
        QrPayController.cancelPolling();
        if (task.callback != null) {
            task.callback.onSuccess(data);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (task.remaining <= 0) {
            QrPayController.cancelPolling();
            if (task.callback != null) {
                task.callback.onFailed(code, msg);
            }
        }
    }
}
