/*
 * Stops the spinner when the loading dialog is dismissed, clearing the infinite rotation from the
 * hidden image.
 */
package com.zeus.cash.impl.ui.apply;

import android.content.DialogInterface;

import com.zeus.log.api.LogUtils;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final  LoadingDialog2 loadingDialog;

    LoadingDismissListener(LoadingDialog2 loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        LogUtils.d( LoadingDialog2.TAG, "[loading dismiss] ");
        this.loadingDialog.loadingImage.clearAnimation();
    }
}
