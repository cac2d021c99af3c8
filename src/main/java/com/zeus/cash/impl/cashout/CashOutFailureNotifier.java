/*
 * Runs on the main thread after a cash-out request fails. It logs the server code and message,
 * then tells the caller's listener, passing error code 13005 and the original CashOutInfo.
 */
package com.zeus.cash.impl.cashout;

import com.zeus.log.api.LogUtils;

class CashOutFailureNotifier implements Runnable {

    final CashOutRequestCallback callback;
    final int code;
    final String message;

    CashOutFailureNotifier(CashOutRequestCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        LogUtils.e(CashOutManager.TAG, "[cash out failed] code=" + code + ",msg=" + message);
        if (callback.task.listener != null) {
            // Only code -2 passes the server's message through; every other code is reported with
            // a fixed generic failure text.
            if (code == -2) {
                callback.task.listener.onFailed(13005, message, callback.task.info);
            } else {
                callback.task.listener.onFailed(13005, "提现失败", callback.task.info);
            }
        }
    }
}
