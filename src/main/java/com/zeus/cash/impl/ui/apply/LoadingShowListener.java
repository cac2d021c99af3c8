/*
 * Starts the infinite rotation each time the loading dialog shows; the image and animation exist
 * by then because onCreate runs before the first show is reported.
 */
package com.zeus.cash.impl.ui.apply;

import android.content.DialogInterface;

import com.zeus.log.api.LogUtils;

class LoadingShowListener implements DialogInterface.OnShowListener {
    final  LoadingDialog2 loadingDialog;

    LoadingShowListener(LoadingDialog2 loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        LogUtils.d( LoadingDialog2.TAG, "[loading show] ");
        this.loadingDialog.loadingImage.startAnimation(this.loadingDialog.rotateAnimation);
    }
}
