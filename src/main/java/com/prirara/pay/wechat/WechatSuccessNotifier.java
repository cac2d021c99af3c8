/*
 * Ends a successful WeChat payment check: dismisses and drops the shared dialog, then passes the
 * queried return URL, not the query response, to the stored listener if it is still set.
 */
package com.prirara.pay.wechat;

class WechatSuccessNotifier implements Runnable {
    final WechatCallback callback;

    WechatSuccessNotifier(WechatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (ActivityLifecycleHelper.progressDialog != null) {
            ActivityLifecycleHelper.progressDialog.dismiss();
            ActivityLifecycleHelper.progressDialog.cancel();
            ActivityLifecycleHelper.progressDialog = null;
        }

        if (ActivityLifecycleHelper.callback != null) {
            ActivityLifecycleHelper.callback.onSuccess(callback.url);
        }
    }
}
