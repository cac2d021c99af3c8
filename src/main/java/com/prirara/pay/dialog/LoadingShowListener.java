/*
 * Starts the loading dialog's spinner rotation when the dialog is shown; LoadingDismissListener
 * clears that animation again on dismiss.
 */
package com.prirara.pay.dialog;

import android.content.DialogInterface;

import com.prirara.pay.util.Logger;

class LoadingShowListener implements DialogInterface.OnShowListener {
    final LoadingDialog2 dialog;
    LoadingShowListener(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        Logger.log(LoadingDialog2.TAG, "[loading show] " );
        //开始加载动画
        dialog.spinner.startAnimation(dialog.rotation);
    }
}
