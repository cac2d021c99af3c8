/*
 * Stops the success dialog's countdown whenever the dialog is dismissed, by any path, so no queued
 * tick message fires after it closes.
 */
package com.prirara.pay.dialog;

import android.content.DialogInterface;

 class CountdownDismissListener implements DialogInterface.OnDismissListener {
    final SuccessDialog dialog;
    CountdownDismissListener(SuccessDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //关闭倒计时信息
        dialog.cancelCountdown();
    }
}
