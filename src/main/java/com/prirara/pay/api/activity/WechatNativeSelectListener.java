/*
 * Click handler that selects the WECHAT_NATIVE platform on MagicPayActivity and redraws the radio
 * marks to show it checked.
 */
package com.prirara.pay.api.activity;

import android.view.View;

class WechatNativeSelectListener implements View.OnClickListener {
    final MagicPayActivity activity;

    WechatNativeSelectListener(MagicPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPlatform = "WECHAT_NATIVE";
        activity.refreshPlatformSelection();
    }
}
