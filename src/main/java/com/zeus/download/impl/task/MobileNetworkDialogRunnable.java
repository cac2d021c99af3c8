/*
 * Shows the prompt that asks whether to download over a mobile connection. Its confirm button
 * continues the download now. Its cancel button defers the download to Wi-Fi.
 */
package com.zeus.download.impl.task;

import android.app.Activity;

import com.zeus.core.impl.ui.dialog.ZeusDefaultDialog;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

/* package */ final class MobileNetworkDialogRunnable implements Runnable
{
	/* package */ final Activity activity;
	/* package */ final DownloadTask task;
	/* package */ final ApkDownloadInfo apkInfo;
	/* package */ final OnDownloadListener listener;

	/* package */ MobileNetworkDialogRunnable(Activity activity, DownloadTask task, ApkDownloadInfo apkInfo, OnDownloadListener listener)
	{
		this.activity = activity;
		this.task = task;
		this.apkInfo = apkInfo;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// The dialog cannot be cancelled and has no close button, so the user must pick one of the
		// two buttons. Both listeners get this runnable and read its four fields.
		new ZeusDefaultDialog.Builder(activity)
				.setTitle("温馨提示")
				.setMessage("当前连接为移动网络，开始下载应用？")
				.setCancelable(false)
				.isShowClose(false)
				.setConfirmButton("立即下载", new MobileConfirmListener(this))
				.setCancelButton("WIFI自动下载", new WifiAutoDownloadListener(this))
				.build()
				.show();
	}

}
