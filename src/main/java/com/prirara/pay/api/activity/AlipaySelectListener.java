/*
 * Click handler that selects the ALIPAY platform on MagicPayActivity and redraws the radio marks
 * to show it checked.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class AlipaySelectListener implements View.OnClickListener {
    final MagicPayActivity activity;

    AlipaySelectListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPlatform = "ALIPAY";
        activity.refreshPlatformSelection();
    }
}
