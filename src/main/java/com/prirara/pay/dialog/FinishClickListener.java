/*
 * Reacts to a click by cancelling the dialog's countdown, then passing a close event to the
 * dialog's close listener.
 */
package com.prirara.pay.dialog;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SuccessDialog dialog;
    FinishClickListener(SuccessDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        //关闭倒计时信息
        dialog.cancelCountdown();
        //关闭倒计时监听事件不为null 则运行监听事件返回关闭事件
        if (dialog.closeListener != null) {
            // Skipped when no listener is set, so the click then only stops the countdown.
            dialog.closeListener.onClose();
        }
    }
}
