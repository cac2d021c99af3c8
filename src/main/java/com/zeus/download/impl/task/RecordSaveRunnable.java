/*
 * Saves a download deferred to Wi-Fi as a PendingDownloadInfo row. It reads the task and apk info
 * through the listener's dialog runnable. The row is keyed by package name and download URL, so
 * repeating the choice updates the existing row instead of adding another.
 */
package com.zeus.download.impl.task;

import com.zeus.core.impl.database.ZeusDatabase;
import com.zeus.core.impl.common.database.model.PendingDownloadInfo;

class RecordSaveRunnable implements Runnable {
    final WifiAutoDownloadListener holder;

    RecordSaveRunnable(WifiAutoDownloadListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // 记录到数据库
        PendingDownloadInfo info = new PendingDownloadInfo();
        // holder.holder is the MobileNetworkDialogRunnable behind the cancel button. The icon URL
        // comes from apkInfo; all other fields come from the task.
        info.setTitle(holder.holder.task.getTitle());
        info.setDownloadUrl(holder.holder.task.getDownloadUrl());
        info.setPackageName(holder.holder.task.getPackageName());
        info.setVersionName(holder.holder.task.getVersionName());
        info.setIconUrl(holder.holder.apkInfo.getIconUrl());
        info.setSavePath(holder.holder.task.getSavePath());
        // When a row exists for this package and URL, its fields are overwritten in place;
        // otherwise the new record is inserted.
        PendingDownloadInfo pendingDownloadInfo = ZeusDatabase.getInstance().queryPendingDownloadInfo(holder.holder.task.getPackageName(), holder.holder.task.getDownloadUrl());
        if (pendingDownloadInfo != null) {
            pendingDownloadInfo.setTitle(info.getTitle());
            pendingDownloadInfo.setDownloadUrl(info.getDownloadUrl());
            pendingDownloadInfo.setPackageName(info.getPackageName());
            pendingDownloadInfo.setVersionName(info.getVersionName());
            pendingDownloadInfo.setIconUrl(info.getIconUrl());
            pendingDownloadInfo.setSavePath(info.getSavePath());
            // info never had setStatus called, so this writes the status a new PendingDownloadInfo
            // starts with over the stored one.
            pendingDownloadInfo.setStatus(info.getStatus());

            ZeusDatabase.getInstance().updatePendingDownloadInfo(pendingDownloadInfo);
        } else {
            ZeusDatabase.getInstance().insertPendingDownloadInfo(info);
        }
    }
}
