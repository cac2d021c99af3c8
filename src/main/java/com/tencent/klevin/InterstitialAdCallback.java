/*
 * Handles the result of an InterstitialAD request. Each path logs, sends a
 * LogReporter.reportCgiRealTime record with the time since startTime, updates flags on the shared
 * KleinManager and, when a callback was given, tells it the outcome. onFailure reports -1 and
 * calls onFail(901). onResponse reports -3 for a null body or the server's own non-zero code,
 * calling onFail(904) in both cases. With code 0 the body stays in manager.adsInterstitialResponse
 * and goes to KleinManager.processAdResponse with type 3.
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

class InterstitialAdCallback
    implements ResponseCallback<SspResponse>
{
    final KleinResponseCallback callback;
    final Context context;
    final KleinManager manager;
    final SspRequest.Builder requestBuilder;
    /**
     * Request start in epoch millis; elapsed time is the difference truncated to int.
     */
    final long startTime;

    InterstitialAdCallback(KleinManager kleinManager, long startTime, KleinResponseCallback kleinResponseCallback, SspRequest.Builder builder, Context context)
    {
        manager = kleinManager;
        this.startTime = startTime;
        callback = kleinResponseCallback;
        requestBuilder = builder;
        this.context = context;
    }

    @Override
    public void onFailure(Call<SspResponse> call, Throwable throwable)
    {
        ARMLog.s("KLEINSDK_KleinManager", (new StringBuilder()).append("loadInterstitialAD failed : ").append(throwable.getMessage()).toString());
        ARMLog.e("KLEINSDK_KleinManager", (new StringBuilder()).append("onFailure:").append(throwable.toString()).toString());
        int costTime = (int)(System.currentTimeMillis() - startTime);
        // position.get(0) needs a non-empty position list, here and in every other report.
        LogReporter.reportCgiRealTime("InterstitialAD", requestBuilder.request_id, "ssp_fail", -1, throwable.toString(), "", 0, "", "error", requestBuilder.position.get(0), costTime);
        // A transport failure clears both interstitialLoading and adRequesting.
        manager.interstitialLoading = false;
        manager.adRequesting = false;
        if (callback != null)
            callback.onFail(901);
    }

    @Override
    public void onResponse(Call<SspResponse> call, Response<SspResponse> response)
    {
        int costTime;
        try
        {
            costTime = (int)(System.currentTimeMillis() - startTime);
            ARMLog.d("KLEINSDK_KleinManager", (new StringBuilder()).append("loadInterstitialAD onResponse : ").append(response.code()).toString());
            // Event 908 is sent on any HTTP reply, even one that fails below.
            if (callback != null)
                callback.onEvent(908);
            ARMLog.s("KLEINSDK_KleinManager", "\u63a5\u6536\u5230\u5e7f\u544a\u8bf7\u6c42");
            // Retrofit leaves the body null for unsuccessful HTTP status codes. On this path and
            // the non-zero code path only adRequesting is reset.
            if (response.body() == null)
            {
                ARMLog.s("KLEINSDK_KleinManager", "loadInterstitialAD failed, response.body() == null");
                if (callback != null)
                    callback.onFail(904);
                manager.adRequesting = false;
                LogReporter.reportCgiRealTime("InterstitialAD", requestBuilder.request_id, "ssp_fail", -3, "response.body() == null", "", 0, "", "error", requestBuilder.position.get(0), costTime);
            } else
            {
                // Assigned before code is checked, so the manager holds even a rejected reply.
                manager.adsInterstitialResponse = response.body();
                if (manager.adsInterstitialResponse.code != 0)
                {
                    ARMLog.s("KLEINSDK_KleinManager", (new StringBuilder()).append("loadInterstitialAD failed adsInterstitialResponse.code: ").append(manager.adsInterstitialResponse.code).toString());
                    if (callback != null)
                        callback.onFail(904);
                    manager.adRequesting = false;
                    LogReporter.reportCgiRealTime("InterstitialAD", requestBuilder.request_id, "ssp_fail", manager.adsInterstitialResponse.code, manager.adsInterstitialResponse.err_msg, "", 0, "", "error", requestBuilder.position.get(0), costTime);
                } else
                {
                    LogReporter.reportCgiRealTime("InterstitialAD", requestBuilder.request_id, "ssp_success", 0, "", "", 0, "", "success", requestBuilder.position.get(0), costTime);
                    // Passes preload as false and type 3, where the encourage callback uses 2 and
                    // the splash callback 1.
                    KleinManager.processAdResponse(manager, context, false, manager.adsInterstitialResponse, 3, requestBuilder.request_id, callback);
                }
            }
        }
        catch(Exception exception)
        {
            // Exceptions from the body, the callbacks or processAdResponse are reported with code
            // -2 and a fresh elapsed time; flags stay set and the callback gets no onFail.
            int failCostTime = (int)(System.currentTimeMillis() - startTime);
            LogReporter.reportCgiRealTime("InterstitialAD", requestBuilder.request_id, "ssp_fail", -2, exception.toString(), "", 0, "", "error", requestBuilder.position.get(0), failCostTime);
            exception.printStackTrace();
        }
    }
}
