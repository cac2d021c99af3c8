package com.zeus.core.impl.common.database.model;

import android.content.ContentValues;

/**
 * 待下载记录（表 zeus_pending_download_info）。标题即表中的 appName；
 * 版本名、保存路径和状态表中没有对应的列，只在内存中。
 */
public class PendingDownloadInfo {

    private int id;
    private String appKey;
    private String appName;
    private String packageName;
    private String versionName;
    private String downloadUrl;
    private String iconUrl;
    private String apkMd5;
    private String savePath;
    private int status;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return appName;
    }

    public void setTitle(String title) {
        this.appName = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("appKey", appKey);
        values.put("appName", appName);
        values.put("packageName", packageName);
        values.put("downloadUrl", downloadUrl);
        values.put("iconUrl", iconUrl);
        values.put("apkMd5", apkMd5);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
