/*
 * Sends one log report request through a Retrofit call built from UploadLogInterface and passes
 * the outcome to an UploadListener through LogUploadCallback.
 */
package com.tencent.klevin.logreport;

import com.tencent.klevin.base.proxy.UploadLogInterface;
import com.tencent.klevin.core.network.client.RetrofitClient;
import com.tencent.klevin.protocol.logreport.SDKReportLogCgiReq;
import com.tencent.klevin.protocol.logreport.SDKReportLogCgiResponse;

import retrofit2.Call;

public class LogUploader {

    public static void upload(SDKReportLogCgiReq reportReq, UploadListener listener) {
        final Call<SDKReportLogCgiResponse> call = RetrofitClient.create(UploadLogInterface.class).getCall(reportReq);
        // If no call is built, nothing is sent and the listener is never called.
        if (call != null) {
            call.enqueue(new LogUploadCallback(listener));
        }
    }

    /**
     * onConfig receives the server settings on success; onError receives -1, -2 or the server's
     * nonzero code.
     */
    public interface UploadListener {
        void onConfig(int level, int num, int interval);

        void onError(int code, String msg);
    }
}
