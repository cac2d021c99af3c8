/*
 * Receives the outcome of an EncourageAD request and turns it into log lines, a
 * LogReporter.reportCgiRealTime record with elapsed time, flag changes on the shared KleinManager
 * and calls on the caller's KleinResponseCallback. Transport failures report code -1 and fail with
 * 901. A missing body reports -3 and a non-zero server code reports that code, and both fail with
 * 904. A body with code 0 is kept in manager.adsRewardResponse and handed to
 * KleinManager.processAdResponse as type 2.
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

class EncourageAdCallback
    implements ResponseCallback<SspResponse>
{
    final KleinResponseCallback callback;
    final Context context;
    final KleinManager manager;
    final SspRequest.Builder requestBuilder;
    /**
     * Wall-clock millis from when the request started; each report sends now minus this, cast to
     * int.
     */
    final long startTime;

    EncourageAdCallback(KleinManager kleinManager, long startTime, KleinResponseCallback kleinResponseCallback, SspRequest.Builder builder, Context context)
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
        ARMLog.s("KLEINSDK_KleinManager", (new StringBuilder()).append("loadEncourageAD failed : ").append(throwable.getMessage()).toString());
        ARMLog.e("KLEINSDK_KleinManager", (new StringBuilder()).append("onFailure:").append(throwable.toString()).toString());
        int costTime = (int)(System.currentTimeMillis() - startTime);
        // Every report reads position.get(0), so the request must carry at least one position.
        LogReporter.reportCgiRealTime("EncourageAD", requestBuilder.request_id, "ssp_fail", -1, throwable.toString(), "", 0, "", "error", requestBuilder.position.get(0), costTime);
        // Both load flags on the manager are cleared on a transport failure.
        manager.encourageLoading = false;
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
            ARMLog.d("KLEINSDK_KleinManager", (new StringBuilder()).append("loadEncourageAD onResponse : ").append(response.code()).toString());
            // Event 908 fires for any reply, before the body is checked.
            if (callback != null)
                callback.onEvent(908);
            ARMLog.s("KLEINSDK_KleinManager", "\u63a5\u6536\u5230\u5e7f\u544a\u8bf7\u6c42");
            // Retrofit gives a null body for unsuccessful status codes. Only adRequesting is
            // cleared on this path and on the non-zero code path; encourageLoading keeps its
            // value.
            if (response.body() == null)
            {
                ARMLog.s("KLEINSDK_KleinManager", "loadEncourageAD failed, response.body() == null");
                if (callback != null)
                    callback.onFail(904);
                manager.adRequesting = false;
                LogReporter.reportCgiRealTime("EncourageAD", requestBuilder.request_id, "ssp_fail", -3, "response.body() == null", "", 0, "", "error", requestBuilder.position.get(0), costTime);
            } else
            {
                // Stored before the code check, so a failed reply still replaces the earlier one.
                manager.adsRewardResponse = response.body();
                if (manager.adsRewardResponse.code != 0)
                {
                    ARMLog.s("KLEINSDK_KleinManager", (new StringBuilder()).append("loadEncourageAD failed adsRewardResponse.code: ").append(manager.adsRewardResponse.code).toString());
                    if (callback != null)
                        callback.onFail(904);
                    manager.adRequesting = false;
                    LogReporter.reportCgiRealTime("EncourageAD", requestBuilder.request_id, "ssp_fail", manager.adsRewardResponse.code, manager.adsRewardResponse.err_msg, "", 0, "", "error", requestBuilder.position.get(0), costTime);
                } else
                {
                    LogReporter.reportCgiRealTime("EncourageAD", requestBuilder.request_id, "ssp_success", 0, "", "", 0, "", "success", requestBuilder.position.get(0), costTime);
                    // false is the preload flag; 2 is the type this callback passes, against 1 and
                    // 3 in the splash and interstitial callbacks.
                    KleinManager.processAdResponse(manager, context, false, manager.adsRewardResponse, 2, requestBuilder.request_id, callback);
                }
            }
        }
        catch(Exception exception)
        {
            // Errors thrown by callbacks or processAdResponse land here and are only reported,
            // with code -2; no flag is cleared and the callback is not told.
            exception.printStackTrace();
            int failCostTime = (int)(System.currentTimeMillis() - startTime);
            LogReporter.reportCgiRealTime("EncourageAD", requestBuilder.request_id, "ssp_fail", -2, exception.toString(), "", 0, "", "error", requestBuilder.position.get(0), failCostTime);
        }
    }
}
