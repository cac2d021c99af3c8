/*
 * Handles the "download on Wi-Fi" button of the mobile-network dialog: it closes the dialog,
 * reports the download as failed with that reason, and posts a RecordSaveRunnable so the download
 * is stored as pending.
 */
package com.zeus.download.impl.task;

import android.content.DialogInterface;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.download.api.OnDownloadListener;

class WifiAutoDownloadListener implements DialogInterface.OnClickListener {
    final MobileNetworkDialogRunnable holder;

    WifiAutoDownloadListener(MobileNetworkDialogRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        OnDownloadListener listener = holder.listener;
        // The listener is optional. The failure reason tells the caller the download was deferred,
        // not broken. The record is saved even without a listener.
        if (listener != null) {
            listener.onFailed(holder.apkInfo, "WIFI自动下载");
        }
        // 记录到数据库
        ZeusSDK.getInstance().post(new RecordSaveRunnable(this));
    }
}
