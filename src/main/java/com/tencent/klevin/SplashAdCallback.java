/*
 * Handles the result of a SplashAD request and carries a preload flag through to
 * KleinManager.processAdResponse (type 1). Every path logs, sends LogReporter.reportCgiRealTime
 * the time since startTime and updates the shared KleinManager. A transport failure clears both
 * load flags, fails through KleinManager.notifyLoadFailed(901) and drops pending what-0 messages
 * on manager.handler. A null body or a non-zero server code fails with 904. A code-0 body is kept
 * in manager.adsSplashResponse before processing.
 */
package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.http.client.ResponseCallback;
import com.tencent.klevin.logreport.LogReporter;
import com.tencent.klevin.protocol.sspservice.SspRequest;
import com.tencent.klevin.protocol.sspservice.SspResponse;

import retrofit2.Call;
import retrofit2.Response;

class SplashAdCallback
    implements ResponseCallback<SspResponse>
{
    final KleinResponseCallback callback;
    final Context context;
    final KleinManager manager;
    /**
     * Passed as-is to processAdResponse on success; the other callbacks pass false there.
     */
    final Boolean preload;
    final SspRequest.Builder requestBuilder;
    /**
     * Epoch millis at request start; each report sends the int-truncated difference from now.
     */
    final long startTime;

    SplashAdCallback(KleinManager kleinManager, long time, KleinResponseCallback kleinResponseCallback, SspRequest.Builder builder, Context context, Boolean preload)
    {
        manager = kleinManager;
        startTime = time;
        callback = kleinResponseCallback;
        requestBuilder = builder;
        this.context = context;
        this.preload = preload;
    }

    @Override
    public void onFailure(Call<SspResponse> call, Throwable throwable)
    {
        ARMLog.s("KLEINSDK_KleinManager", (new StringBuilder()).append("prepareAD failed : ").append(throwable.getMessage()).toString());
        manager.splashLoading = false;
        manager.adRequesting = false;
        if (callback != null)
            KleinManager.notifyLoadFailed(manager, 901);
        if (manager.handler != null)
            manager.handler.removeMessages(0);
        int time = (int)(System.currentTimeMillis() - startTime);
        // Reported last, after the flags and the handler are dealt with; position.get(0) needs at
        // least one position.
        LogReporter.reportCgiRealTime("SplashAD", requestBuilder.request_id, "ssp_fail", -1, throwable.toString(), "", 0, "", "error", requestBuilder.position.get(0), time);
    }

    @Override
    public void onResponse(Call<SspResponse> call, Response<SspResponse> response)
    {
        try
        {
            int costTime = (int)(System.currentTimeMillis() - startTime);
            ARMLog.d("KLEINSDK_KleinManager", (new StringBuilder()).append("prepareAD onResponse : ").append(response.code()).toString());
            if (callback != null)
                callback.onEvent(908);
            ARMLog.s("KLEINSDK_KleinManager", "\u63a5\u6536\u5230\u5e7f\u544a\u8bf7\u6c42");
            // A null body, as Retrofit gives for an unsuccessful status, fails with 904 and code
            // -3. Here and on the non-zero code path only adRequesting is cleared, not
            // splashLoading.
            if (response.body() == null)
            {
                ARMLog.s("KLEINSDK_KleinManager", "prepareAD failed, response.body() == null");
                if (callback != null)
                    callback.onFail(904);
                manager.adRequesting = false;
                LogReporter.reportCgiRealTime("SplashAD", requestBuilder.request_id, "ssp_fail", -3, "response.body() == null", "", 0, "", "error", requestBuilder.position.get(0), costTime);
            } else
            {
                // Saved before code is checked, so a rejected reply still overwrites the prior
                // splash response.
                manager.adsSplashResponse = response.body();
                if (manager.adsSplashResponse.code != 0)
                {
                    ARMLog.s("KLEINSDK_KleinManager", (new StringBuilder()).append("prepareAD failed adsSplashResponse.code: ").append(manager.adsSplashResponse.code).toString());
                    if (callback != null)
                        callback.onFail(904);
                    manager.adRequesting = false;
                    // The server's own code and err_msg go into the report unchanged.
                    LogReporter.reportCgiRealTime("SplashAD", requestBuilder.request_id, "ssp_fail", manager.adsSplashResponse.code, manager.adsSplashResponse.err_msg, "", 0, "", "error", requestBuilder.position.get(0), costTime);
                } else
                {
                    LogReporter.reportCgiRealTime("SplashAD", requestBuilder.request_id, "ssp_success", 0, "", "", 0, "", "success", requestBuilder.position.get(0), costTime);
                    KleinManager.processAdResponse(manager, context, preload, manager.adsSplashResponse, 1, requestBuilder.request_id, callback);
                }
            }
        }
        catch(Exception exception)
        {
            // Exceptions from callbacks or processAdResponse end here. They are reported with code
            // -2, both flags are cleared and the callback gets onFail.
            exception.printStackTrace();
            manager.splashLoading = false;
            manager.adRequesting = false;
            int costTime = (int)(System.currentTimeMillis() - startTime);
            LogReporter.reportCgiRealTime("SplashAD", requestBuilder.request_id, "ssp_fail", -2, exception.toString(), "", 0, "", "error", requestBuilder.position.get(0), costTime);
            if (callback != null)
                callback.onFail(904);
        }
    }
}
