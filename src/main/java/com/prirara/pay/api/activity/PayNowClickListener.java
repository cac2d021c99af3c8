/*
 * Pay-button handler that starts payment with the currently selected platform through
 * MagicPayActivity.startPay.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class PayNowClickListener implements View.OnClickListener {
    final MagicPayActivity activity;

    PayNowClickListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPay();
    }
}
