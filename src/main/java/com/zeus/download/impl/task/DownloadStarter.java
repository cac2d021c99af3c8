package com.zeus.download.impl.task;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.common.database.model.DownloadFinishInfo;
import com.zeus.core.impl.common.thread.ThreadPool;
import com.zeus.core.impl.database.ZeusDatabase;
import com.zeus.core.impl.utils.IoUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.log.api.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * apk下载：移动网络下先询问，下载时通知栏显示进度，完成后记入数据库并回调
 */
public class DownloadStarter {

    private static final String TAG = DownloadStarter.class.getName();

    private static final String CHANNEL_ID = "zeus_download";

    private static final List<DownloadTask> runningTasks = new CopyOnWriteArrayList<>();

    public static void init(Application application, boolean debugMode) {
        LogUtils.d(TAG, "[download init] debugMode=" + debugMode);
        ZeusDatabase.getInstance().init(application);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static void release() {
        for (DownloadTask task : runningTasks) {
            task.cancel();
        }
        runningTasks.clear();
    }

    static void startDownload(Activity activity, DownloadTask task, ApkDownloadInfo apkInfo, OnDownloadListener listener) {
        if (activity == null || task == null) {
            ZeusSDK.getInstance().runOnMainThread(new ParamErrorCallbackRunnable(listener, apkInfo));
            return;
        }
        if ("mobile".equals(NetworkUtils.getNetworkType(activity))) {
            // 移动网络，询问后再下载
            ZeusSDK.getInstance().runOnMainThread(new MobileNetworkDialogRunnable(activity, task, apkInfo, listener));
        } else {
            continueDownload(activity, task, apkInfo, listener);
        }
    }

    static void continueDownload(Activity activity, final DownloadTask task, final ApkDownloadInfo apkInfo, final OnDownloadListener listener) {
        final Context context = activity.getApplicationContext();
        runningTasks.add(task);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                download(context, task, apkInfo, listener);
            }
        });
    }

    private static void download(Context context, final DownloadTask task, final ApkDownloadInfo apkInfo, final OnDownloadListener listener) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final File file = new File(task.getSavePath());
        File tmpFile = new File(task.getSavePath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(task.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http code " + code);
            }
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            manager.notify(task.getNotificationId(), buildNotification(context, task, "下载中", 0, false));
            while ((read = in.read(buffer)) != -1) {
                if (task.isCancelled()) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    manager.notify(task.getNotificationId(), buildNotification(context, task, percent + "%", percent, false));
                }
            }
            out.close();
            out = null;
            if (file.exists()) {
                file.delete();
            }
            if (!tmpFile.renameTo(file)) {
                throw new IOException("rename failed: " + file);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[download failed] " + task.getDownloadUrl(), e);
            tmpFile.delete();
            manager.cancel(task.getNotificationId());
            runningTasks.remove(task);
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailed(apkInfo, "下载失败");
                    }
                }
            });
            return;
        } finally {
            IoUtils.close(in);
            IoUtils.close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        runningTasks.remove(task);
        saveFinishInfo(task, apkInfo, file);
        manager.notify(task.getNotificationId(), buildNotification(context, task, "下载完成", 100, true));
        LogUtils.d(TAG, "[download finish] " + file + " " + file.length());
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(apkInfo, file.getAbsolutePath());
                }
            }
        });
    }

    private static void saveFinishInfo(DownloadTask task, ApkDownloadInfo apkInfo, File file) {
        DownloadFinishInfo info = ZeusDatabase.getInstance().queryDownloadFinishInfo(task.getPackageName(), task.getDownloadUrl());
        boolean exists = info != null;
        if (!exists) {
            info = new DownloadFinishInfo();
        }
        info.setAppName(task.getTitle());
        info.setPackageName(task.getPackageName());
        info.setDownloadUrl(task.getDownloadUrl());
        info.setIconUrl(apkInfo.getIconUrl());
        info.setNotificationId(task.getNotificationId());
        info.setFilePath(file.getAbsolutePath());
        info.setFileSize(file.length());
        info.setTimestamp(System.currentTimeMillis());
        if (exists) {
            ZeusDatabase.getInstance().updateDownloadFinishInfo(info);
        } else {
            ZeusDatabase.getInstance().insertDownloadFinishInfo(info);
        }
    }

    private static Notification buildNotification(Context context, DownloadTask task, String text, int percent, boolean finished) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        builder.setSmallIcon(finished ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContentTitle(task.getTitle())
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(!finished)
                .setAutoCancel(finished);
        if (!finished) {
            builder.setProgress(100, percent, false);
        }
        if (task.getIcon() != null) {
            builder.setLargeIcon(task.getIcon());
        }
        return builder.build();
    }
}
