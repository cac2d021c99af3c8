package com.zeus.core.impl.common.database.model;

import android.content.ContentValues;

/**
 * 下载完成记录（表 zeus_download_finish_info）
 */
public class DownloadFinishInfo {

    private int id;
    private String appName;
    private String packageName;
    private String downloadUrl;
    private String iconUrl;
    private int notificationId;
    private String filePath;
    private long fileSize;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("appName", appName);
        values.put("packageName", packageName);
        values.put("downloadUrl", downloadUrl);
        values.put("iconUrl", iconUrl);
        values.put("notificationId", notificationId);
        values.put("filePath", filePath);
        values.put("fileSize", fileSize);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
