/*
 * When the success dialog appears, shows the starting seconds on the button and queues the first
 * tick, one second later and carrying one less.
 */
package com.prirara.pay.dialog;

import android.content.DialogInterface;

class CountdownShowListener implements DialogInterface.OnShowListener {
    final SuccessDialog dialog;
    CountdownShowListener(SuccessDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        //生成倒计时文字
        dialog.updateButtonText(dialog.countdown);
        //开启倒计时事件
        dialog.scheduleTick(dialog.countdown - 1);
    }
}
