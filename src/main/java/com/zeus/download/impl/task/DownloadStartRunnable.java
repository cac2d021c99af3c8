/*
 * Holds the four arguments of one download start, so that DownloadStarter.startDownload can be run
 * later wherever a Runnable is accepted.
 */
package com.zeus.download.impl.task;

import android.app.Activity;

import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

/* package */ final class DownloadStartRunnable implements Runnable
{
	/* package */ final Activity activity;
	/* package */ final DownloadTask task;
	/* package */ final ApkDownloadInfo apkInfo;
	/* package */ final OnDownloadListener listener;

	/* package */ DownloadStartRunnable(Activity activity, DownloadTask task, ApkDownloadInfo apkInfo, OnDownloadListener listener)
	{
		this.activity = activity;
		this.task = task;
		this.apkInfo = apkInfo;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Hands the stored fields over as they are, with no checks of its own.
		DownloadStarter.startDownload(activity, task, apkInfo, listener);
	}
}
