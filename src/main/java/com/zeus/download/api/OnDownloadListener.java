package com.zeus.download.api;

import com.zeus.download.api.entity.ApkDownloadInfo;

public interface OnDownloadListener {

    void onSuccess(ApkDownloadInfo apkDownloadInfo, String filePath);

    void onFailed(ApkDownloadInfo apkDownloadInfo, String msg);
}
