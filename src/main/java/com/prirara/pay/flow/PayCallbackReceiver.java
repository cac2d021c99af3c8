/*
 * Turns MagicPay's local pay-result broadcasts into calls on a single listener, chosen by the
 * event_type extra. The listener is one-shot: any broadcast carrying the pay action clears it, so
 * each setListener serves at most one result.
 */
package com.prirara.pay.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayCallbackReceiver extends BroadcastReceiver {

    private PayResultListener listener;

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String eventType = intent.getStringExtra("event_type");
        if ("magic_pay_callback_action".equals(action)) {
            if ("pay_success".equals(eventType)) {
                String content = intent.getStringExtra("extra_content");
                if (listener != null) {
                    listener.onSuccess(content);
                }
            } else if ("pay_cancel".equals(eventType)) {
                if (listener != null) {
                    listener.onCancel();
                }
            } else if ("pay_failed".equals(eventType)) {
                // A broadcast without the code extra reports -1.
                int code = intent.getIntExtra("extra_code", -1);
                String msg = intent.getStringExtra("extra_msg");
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }

            // Cleared even for an unknown or missing event type, so such a broadcast also discards
            // the pending listener without calling it.
            listener = null;
        }
    }
}
