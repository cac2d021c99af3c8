/*
 * Reports a download with bad parameters: it shows a toast, then tells the listener, if there is
 * one, that the download failed.
 */
package com.zeus.download.impl.task;

import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.download.api.OnDownloadListener;
import com.zeus.download.api.entity.ApkDownloadInfo;

/* package */ final class ParamErrorCallbackRunnable implements Runnable
{
	/* package */ final OnDownloadListener listener;
	/* package */ final ApkDownloadInfo apkInfo;

	/* package */ ParamErrorCallbackRunnable(OnDownloadListener listener, ApkDownloadInfo apkInfo)
	{
		this.listener = listener;
		this.apkInfo = apkInfo;
	}

	@Override
	public void run()
	{
		ToastUtils.showToast("下载失败，参数错误.");
		// The listener is optional; the toast is shown either way.
		if (listener != null)
		{
			listener.onFailed(apkInfo, "下载参数错误");
		}
	}
}
