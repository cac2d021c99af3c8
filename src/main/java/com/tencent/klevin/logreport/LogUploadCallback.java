/*
 * Turns the result of a log upload call into a call on LogUploader.UploadListener. A transport
 * failure becomes onError(-1), a missing body onError(-2) and a nonzero server code onError with
 * that code. A zero code becomes onConfig with the server's log level, batch size and interval.
 * With a null listener, every outcome is silent.
 */
package com.tencent.klevin.logreport;

import android.util.Log;

import com.tencent.klevin.core.network.ResponseCallback;
import com.tencent.klevin.protocol.logreport.SDKReportLogCgiResponse;

import retrofit2.Call;
import retrofit2.Response;

final class LogUploadCallback implements ResponseCallback<SDKReportLogCgiResponse> {

    final LogUploader.UploadListener listener;

    LogUploadCallback(LogUploader.UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<SDKReportLogCgiResponse> call, Throwable t) {
        if (listener != null) {
            listener.onError(-1, t.toString());
        }
    }

    @Override
    public void onResponse(Call<SDKReportLogCgiResponse> call, Response<SDKReportLogCgiResponse> response) {
        // Exceptions, including any thrown by the listener, are printed and swallowed.
        try {
            SDKReportLogCgiResponse logCgiResponse = response.body();
            // Retrofit gives a null body for non-2xx statuses, so HTTP errors reach the listener
            // as -2.
            if (logCgiResponse == null) {
                Log.e("KLEINSDK_FullLink", "FullLinkLogUploader code: " + response.code() + response.message());
                if (listener != null) {
                    listener.onError(-2, "response body is null");
                }
                return;
            }
            if (logCgiResponse.code != 0) {
                Log.e("KLEINSDK_FullLink", "FullLinkLogUploader code: " + logCgiResponse.code);
                if (listener != null) {
                    listener.onError(logCgiResponse.code, "response code is not 0");
                }
            } else if (listener != null) {
                listener.onConfig(logCgiResponse.log_level, logCgiResponse.upload_num, logCgiResponse.interval_time);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
