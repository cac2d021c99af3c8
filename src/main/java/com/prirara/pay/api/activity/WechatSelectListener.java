/*
 * Click handler that selects the WECHAT platform on MagicPayActivity and redraws the radio marks
 * to show it checked.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class WechatSelectListener implements View.OnClickListener {
    final MagicPayActivity activity;

    WechatSelectListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPlatform = "WECHAT";
        activity.refreshPlatformSelection();
    }
}
