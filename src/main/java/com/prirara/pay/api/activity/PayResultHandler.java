/*
 * Receives the payment outcome for MagicPayActivity, re-enables the pay button and back handling,
 * forwards the result through MagicPay, and finishes the activity in every case.
 */
package com.prirara.pay.api.activity;

import android.widget.Toast;

import com.prirara.pay.util.Logger;
import com.prirara.pay.util.PreferenceUtil;
import com.prirara.pay.flow.MagicPay;
import com.prirara.pay.flow.PayResultListener;

class PayResultHandler implements PayResultListener {
    final MagicPayActivity activity;

    PayResultHandler(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.payButton.setClickable(true);
        activity.canClose = true;
        Logger.log(MagicPayActivity.TAG, "[pay cancel] ");
        MagicPay.sendPayCancel(activity.getApplicationContext());
        activity.finish();
    }

    @Override
    public void onFailed(int code, String msg) {
        activity.payButton.setClickable(true);
        activity.canClose = true;
        // Code -10201 also shows the same WeChat-not-installed toast that startPay uses, before
        // the failure is forwarded.
        if (code == -10201) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
        }
        Logger.log(MagicPayActivity.TAG, "[pay failed] code=" + code + ",msg=" + msg);
        MagicPay.sendPayFailed(activity.getApplicationContext(), code, msg);
        activity.finish();
    }

    @Override
    public void onSuccess(String payId) {
        activity.payButton.setClickable(true);
        activity.canClose = true;
        // Remembers the platform that succeeded; the next MagicPayActivity reads and clears this
        // key in initViews and starts paying with it straight away.
        PreferenceUtil.putString(activity, "magic_pay_success_platform", activity.selectedPlatform);
        Logger.log(MagicPayActivity.TAG, "[pay success] " + payId);
        MagicPay.sendPaySuccess(activity.getApplicationContext(), payId);
        activity.finish();
    }
}
