/*
 * Handles the on-screen back button of MagicPayActivity by dismissing and re-showing its exit
 * dialog; unlike the hardware back key, it does not check canClose.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class PayBackClickListener implements View.OnClickListener {
    final MagicPayActivity activity;

    PayBackClickListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
            activity.confirmDialog.show();
        }
    }
}
