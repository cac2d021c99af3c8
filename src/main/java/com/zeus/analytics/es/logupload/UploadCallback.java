/*
 * Settles one batch post for LogUploader. On either outcome it clears the uploading flag on every
 * queried row, and on a parsed reply with code 0 it deletes those rows from the store. It also
 * maintains the uploader's failure counter, which pauses uploads.
 */
package com.zeus.analytics.es.logupload;

import android.text.TextUtils;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements RequestCallback {

    final LogUploader uploader;
    /**
     * These are the exact list objects queried by uploadLogs, and any of them may be null;
     * releaseLogs ignores null lists.
     */
    final List loginLogs;
    final List iapLogs;
    final List iaaLogs;
    final List roundLogs;
    final List propsLogs;

    UploadCallback(LogUploader uploader, List loginLogs, List iapLogs, List iaaLogs, List roundLogs, List propsLogs) {
        this.uploader = uploader;
        this.loginLogs = loginLogs;
        this.iapLogs = iapLogs;
        this.iaaLogs = iaaLogs;
        this.roundLogs = roundLogs;
        this.propsLogs = propsLogs;
    }

    @Override
    public void onSuccess(String response) {
        uploader.releaseLogs(loginLogs);
        uploader.releaseLogs(iapLogs);
        uploader.releaseLogs(iaaLogs);
        uploader.releaseLogs(roundLogs);
        uploader.releaseLogs(propsLogs);
        // Any delivered reply resets the pause counter, even one whose code is not 0.
        uploader.failCount = 0;
        LogUtils.d(LogUploader.TAG, (new StringBuilder()).append("[es analytics upload log result] ").append(response).toString());
        if (!TextUtils.isEmpty(response))
            try {
                JSONObject result = new JSONObject(response);
                int code = result.getInt("code");
                // getString throws when msg is missing, and the catch then skips the delete. The
                // reply therefore needs both code and msg for rows to be removed.
                result.getString("msg");
                if (code == 0) {
                    uploader.logStore.delete(loginLogs);
                    uploader.logStore.delete(iapLogs);
                    uploader.logStore.delete(iaaLogs);
                    uploader.logStore.delete(roundLogs);
                    uploader.logStore.delete(propsLogs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onFailed(int code, String msg) {
        uploader.releaseLogs(loginLogs);
        uploader.releaseLogs(iapLogs);
        uploader.releaseLogs(iaaLogs);
        uploader.releaseLogs(roundLogs);
        uploader.releaseLogs(propsLogs);
        // This count drives the pause in uploadLogs. ResponseListener also routes here with -2 if
        // onSuccess throws, after the rows have already been released once.
        uploader.failCount = uploader.failCount + 1;
        LogUtils.d(LogUploader.TAG, (new StringBuilder()).append("[es analytics upload log failed] code=").append(code).append(",msg=").append(msg).toString());
    }
}
