/*
 * Receives the outcome of loading an app icon and then starts the download with the held
 * arguments. On success the bitmap is stored on the task first; on failure the icon is cleared. A
 * failed icon load therefore never stops the download.
 */
package com.zeus.download.impl.task;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;
import com.zeus.net.http.ImageCallback;

/* package */ final class IconLoadCallback implements ImageCallback
{

	/* package */ final DownloadTask task;
	/* package */ final Activity activity;
	/* package */ final ApkDownloadInfo apkInfo;
	/* package */ final OnDownloadListener listener;

	/* package */ IconLoadCallback(DownloadTask task, Activity activity, ApkDownloadInfo apkInfo, OnDownloadListener listener)
	{
		this.task = task;
		this.activity = activity;
		this.apkInfo = apkInfo;
		this.listener = listener;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap)
	{
		task.setIcon(bitmap);
		DownloadStarter.startDownload(activity, task, apkInfo, listener);
	}

	@Override
	public void onFailed(int code, String msg)
	{
		// Clears the icon explicitly, so the task carries no bitmap when the load failed.
		task.setIcon((Bitmap) null);
		DownloadStarter.startDownload(activity, task, apkInfo, listener);
	}
}
