package com.zeus.analytics.es.logupload;

import android.text.TextUtils;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements RequestCallback {

    final LogUploader uploader;
    final List loginLogs;
    final List iapLogs;
    final List iaaLogs;
    final List roundLogs;
    final List propsLogs;

    UploadCallback(LogUploader loguploader, List list, List list1, List list2, List list3, List list4) {
        uploader = loguploader;
        loginLogs = list;
        iapLogs = list1;
        iaaLogs = list2;
        roundLogs = list3;
        propsLogs = list4;
    }

    @Override
    public void onSuccess(String s) {
        uploader.releaseLogs(loginLogs);
        uploader.releaseLogs(iapLogs);
        uploader.releaseLogs(iaaLogs);
        uploader.releaseLogs(roundLogs);
        uploader.releaseLogs(propsLogs);
        uploader.failCount = 0;
        LogUtils.d(LogUploader.TAG, (new StringBuilder()).append("[es analytics upload log result] ").append(s).toString());
        if (!TextUtils.isEmpty(s))
            try {
                JSONObject result = new JSONObject(s);
                int i = result.getInt("code");
                result.getString("msg");
                if (i == 0) {
                    uploader.logStore.delete(loginLogs);
                    uploader.logStore.delete(iapLogs);
                    uploader.logStore.delete(iaaLogs);
                    uploader.logStore.delete(roundLogs);
                    uploader.logStore.delete(propsLogs);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
    }

    @Override
    public void onFailed(int i, String s) {
        uploader.releaseLogs(loginLogs);
        uploader.releaseLogs(iapLogs);
        uploader.releaseLogs(iaaLogs);
        uploader.releaseLogs(roundLogs);
        uploader.releaseLogs(propsLogs);
        uploader.failCount = uploader.failCount + 1;
        LogUtils.d(LogUploader.TAG, (new StringBuilder()).append("[es analytics upload log failed] code=").append(i).append(",msg=").append(s).toString());
    }
}
