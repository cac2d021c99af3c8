/*
 * Click handler that selects the "111" platform on MagicPayActivity and redraws the radio marks to
 * show it checked.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class AlipayQrSelectListener implements View.OnClickListener {
    final MagicPayActivity activity;

    AlipayQrSelectListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPlatform = "111";
        activity.refreshPlatformSelection();
    }
}
