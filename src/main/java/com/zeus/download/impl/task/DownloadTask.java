package com.zeus.download.impl.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.log.api.LogUtils;
import com.zeus.net.http.ApiClient;

import java.io.File;

/**
 * 一个apk下载：先加载图标（用于通知栏），再由 DownloadStarter 下载到应用的 files/zeus_download 目录
 */
public class DownloadTask {

    private static final String TAG = DownloadTask.class.getName();

    private static boolean imageClientReady;

    private final String title;
    private final String downloadUrl;
    private final String packageName;
    private final String versionName;
    private final String savePath;
    private Bitmap icon;
    private volatile boolean cancelled;

    private DownloadTask(ApkDownloadInfo apkInfo, File dir) {
        title = apkInfo.getAppName();
        downloadUrl = apkInfo.getDownloadUrl();
        packageName = apkInfo.getPackageName();
        versionName = apkInfo.getVersionName();
        savePath = new File(dir, packageName
                + (TextUtils.isEmpty(versionName) ? "" : "_" + versionName) + ".apk").getAbsolutePath();
    }

    public static void start(final Activity activity, final ApkDownloadInfo apkInfo, final OnDownloadListener listener) {
        if (activity == null || apkInfo == null
                || TextUtils.isEmpty(apkInfo.getDownloadUrl())
                || TextUtils.isEmpty(apkInfo.getPackageName())) {
            LogUtils.e(TAG, "[download param error] " + (apkInfo != null ? apkInfo.getDownloadUrl() : null));
            ZeusSDK.getInstance().runOnMainThread(new ParamErrorToastRunnable(listener, apkInfo));
            return;
        }
        final DownloadTask task = new DownloadTask(apkInfo, new File(activity.getFilesDir(), "zeus_download"));
        LogUtils.d(TAG, "[download start] " + task.downloadUrl + " -> " + task.savePath);
        if (TextUtils.isEmpty(apkInfo.getIconUrl())) {
            ZeusSDK.getInstance().runOnMainThread(new DownloadStartRunnable(activity, task, apkInfo, listener));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!imageClientReady) {
                        ApiClient.getInstance().init(activity.getApplicationContext());
                        imageClientReady = true;
                    }
                    ApiClient.getInstance().loadImage(apkInfo.getIconUrl(),
                            new IconLoadCallback(task, activity, apkInfo, listener));
                }
            });
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSavePath() {
        return savePath;
    }

    Bitmap getIcon() {
        return icon;
    }

    void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    int getNotificationId() {
        return downloadUrl.hashCode();
    }

    boolean isCancelled() {
        return cancelled;
    }

    void cancel() {
        cancelled = true;
    }
}
