/*
 * Receives the result of each asynchronous post made by AliyunAnalytics.postLog and only writes a
 * debug line. On failure it logs the error code, message and HTTP response code; on success it
 * logs a short message. No retry or other action follows either outcome.
 */
package com.zeus.analytics.aliyun.core;

import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.zeus.log.api.LogUtils;

final class LogUploadCallback implements CompletedCallback<PostLogRequest, PostLogResult> {

    @Override
    public void onFailure(PostLogRequest request, LogException exception) {
        LogUtils.d(AliyunAnalytics.TAG, "[log upload failed] "
                + "ErrorCode=" + exception.getErrorCode() + ","
                + "ErrorMessage=" + exception.getErrorMessage() + ","
                + "responseCode=" + exception.responseCode);
    }

    @Override
    public void onSuccess(PostLogRequest request, PostLogResult result) {
        LogUtils.d(AliyunAnalytics.TAG, "[log upload success] ");
    }
}
