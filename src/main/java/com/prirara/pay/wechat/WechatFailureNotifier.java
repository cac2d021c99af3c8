/*
 * Ends a failed WeChat payment check: dismisses and drops the shared check dialog, then passes the
 * last query's code and message to the stored listener if one is still set.
 */
package com.prirara.pay.wechat;

class WechatFailureNotifier implements Runnable {
    final WechatCallback callback;
    final int code;
    final String message;

    WechatFailureNotifier(WechatCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (ActivityLifecycleHelper.progressDialog != null) {
            ActivityLifecycleHelper.progressDialog.dismiss();
            ActivityLifecycleHelper.progressDialog.cancel();
            ActivityLifecycleHelper.progressDialog = null;
        }

        if (ActivityLifecycleHelper.callback != null) {
            ActivityLifecycleHelper.callback.onFailed(code, message);
        }
    }
}
