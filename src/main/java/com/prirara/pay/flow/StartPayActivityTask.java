/*
 * Runnable that MagicPay.startPayActivity posts to the UI thread. It attaches the listener to the
 * shared broadcast receiver, wraps the PayInfo in PayParams2, and starts MagicPayActivity with
 * those params and the platform list as extras.
 */
package com.prirara.pay.flow;

import android.app.Activity;
import android.content.Intent;

import com.prirara.pay.api.activity.MagicPayActivity;
import com.prirara.pay.api.model.PayInfo;

import java.util.ArrayList;

final class StartPayActivityTask implements Runnable {

    final PayResultListener listener;
    final PayInfo payInfo;
    final Activity activity;
    final ArrayList platforms;

    StartPayActivityTask(PayResultListener listener, PayInfo payInfo, Activity activity, ArrayList platforms) {
        this.listener = listener;
        this.payInfo = payInfo;
        this.activity = activity;
        this.platforms = platforms;
    }

    @Override
    public void run() {
        // With no registered receiver the listener is never attached, yet the activity still
        // starts.
        if (MagicPay.receiver != null) {
            MagicPay.receiver.setListener(listener);
        }

        PayParams2 params = new PayParams2(payInfo);
        Intent readyGo = new Intent(activity, MagicPayActivity.class);
        readyGo.putExtra("extra_pay_params", params);
        readyGo.putStringArrayListExtra("extra_pay_platform", platforms);
        activity.startActivity(readyGo);
    }
}
