/*
 * Starts an Alipay payment: pay wraps the activity, order string and listener in a task and hands
 * it to AppInfo.execute. The task calls the Alipay SDK's payV2, which blocks until the Alipay flow
 * returns, then wraps the raw result map in AlipayResult and logs it. It posts exactly one
 * notifier through AppInfo.post, and that notifier reads the listener back from the task.
 */
package com.prirara.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.prirara.pay.core.AppInfo;
import com.prirara.pay.flow.PayResultListener;
import com.prirara.pay.util.Logger;

import java.util.Map;

public class AlipayPayer {
    private static final String tag = "com.prirara.pay.a.c.a.d";

    public static void pay(Activity activity, String info, PayResultListener cb) {
        AppInfo.execute(new AlipayPayTask(activity, info, cb));
    }

    static class AlipayPayTask implements Runnable {
        Activity activity;
        String orderInfo;
        PayResultListener callback;

        AlipayPayTask(Activity activity, String info, PayResultListener cb) {
            this.activity = activity;
            this.orderInfo = info;
            this.callback = cb;
        }

        @Override
        public void run() {
            PayTask task = new PayTask(activity);
            Map<String, String> res = task.payV2(orderInfo, true);
            AlipayResult r = new AlipayResult(res);

            Logger.info(tag, "[alipay pay result] " + r);

            // Status 9000 goes to success and 6001 goes to cancel; any other status, including a
            // null one, falls through to failure.
            if (TextUtils.equals(r.getResultStatus(), "9000")) {
                AppInfo.post(new AlipaySuccessNotifier(this, r));
            } else if (TextUtils.equals(r.getResultStatus(), "6001")) {
                AppInfo.post(new AlipayCancelNotifier(this));
            } else {
                AppInfo.post(new AlipayFailureNotifier(this, r));
            }
        }
    }
}
