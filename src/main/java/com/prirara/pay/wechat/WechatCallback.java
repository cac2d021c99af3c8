/*
 * Receives the outcome of one order query. Success is reported at once; a failure is retried after
 * a short delay until the fourth query also fails, and then it is reported. Either final outcome
 * clears resumeCheck, so a later activity result cannot restart the check.
 */
package com.prirara.pay.wechat;

import com.prirara.pay.core.AppInfo;
import com.prirara.pay.callback.StringCallback;

final class WechatCallback implements StringCallback {
    final String url;

    WechatCallback(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(String data) {
        AppInfo.post(new WechatSuccessNotifier(this));
        ActivityLifecycleHelper.resumeCheck = false;
    }

    @Override
    public void onFailed(int code, String message) {
        // The counter includes the query that just failed, so the fourth failure gives 4 > 3 and
        // ends the retries.
        if (ActivityLifecycleHelper.queryCount > 3) {
            AppInfo.post(new WechatFailureNotifier(this, code, message));
            ActivityLifecycleHelper.resumeCheck = false;
            return;
        }

        // query again after a short delay until the attempts run out
        long d = ActivityLifecycleHelper.queryCount == 1 ? 1000L : ActivityLifecycleHelper.queryCount == 2 ? 2000 : 1000;

        AppInfo.post(new WechatQueryRetry(this), d);
    }
}
