/*
 * Turns cash-out broadcasts into calls on one OnCashOutStateListener. A broadcast is handled only
 * when its action is "cash_out_callback_action". Its "event_type" extra then picks success,
 * request start or failure, and each of these passes on the parcelled item info and order id from
 * the intent. The listener has to be set through setListener before broadcasts arrive, because
 * events that find no listener are only logged.
 */
package com.zeus.cash.impl.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.log.api.LogUtils;

public final class CashOutReceiver extends BroadcastReceiver {
    private static final String TAG = "com.zeus.cash.impl.a.a.e.a";
    /**
     * Replaced on each setListener call; while it is null, matching events are logged and then
     * dropped.
     */
    private OnCashOutStateListener listener;

    public void setListener(OnCashOutStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String state = intent.getStringExtra("event_type");
        if ("cash_out_callback_action".equals(action)) {
            CashOutItemInfo itemInfo = intent.getParcelableExtra("extra_cash_out_info");
            String orderId = intent.getStringExtra("extra_cash_out_order_id");
            LogUtils.d(TAG, "[cash out onReceive event] " + state);
            LogUtils.d(TAG, "[cash out onReceive info] " + itemInfo);
            LogUtils.d(TAG, "[cash out onReceive order] " + orderId);
            // Any other event_type value, including a missing one, matches no branch and is
            // ignored after logging.
            if ("cash_out_success".equals(state)) {
                if (listener != null) {
                    listener.onCashOutSuccess(itemInfo, orderId);
                }
            } else if ("cash_out_request_start".equals(state)) {
                if (listener != null) {
                    listener.onCashOutRequestStart(itemInfo, orderId);
                }
            } else if ("cash_out_failed".equals(state)) {
                // A broadcast without "extra_code" reports -1.
                int code = intent.getIntExtra("extra_code", -1);
                String msg = intent.getStringExtra("extra_msg");
                LogUtils.d(TAG, "[cash out onReceive code] " + code);
                LogUtils.d(TAG, "[cash out onReceive msg] " + msg);
                if (listener != null) {
                    listener.onCashOutFailed(code, msg, itemInfo, orderId);
                }
            }
        }
    }
}
