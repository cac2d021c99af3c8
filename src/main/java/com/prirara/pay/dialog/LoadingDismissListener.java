/*
 * Stops the loading dialog's spinner animation when that dialog is dismissed, after logging the
 * dismissal under the dialog's tag.
 */
package com.prirara.pay.dialog;

import android.content.DialogInterface;

import com.prirara.pay.util.Logger;

class LoadingDismissListener implements DialogInterface.OnDismissListener{
    final LoadingDialog2 dialog;
    LoadingDismissListener(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        Logger.log(LoadingDialog2.TAG, "[loading dismiss] ");
        //取消加载动画
        dialog.spinner.clearAnimation();
    }
}
