/*
 * Handles the confirm button of the mobile-network dialog: it closes the dialog and continues the
 * download with the arguments the dialog runnable holds.
 */
package com.zeus.download.impl.task;

import android.content.DialogInterface;

class MobileConfirmListener implements DialogInterface.OnClickListener {
    final MobileNetworkDialogRunnable holder;

    MobileConfirmListener(MobileNetworkDialogRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DownloadStarter.continueDownload(holder.activity, holder.task, holder.apkInfo, holder.listener);
    }
}
