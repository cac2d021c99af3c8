/*
 * Retrofit service with one POST to the log-report path, sending an SDKReportLogCgiReq body and
 * yielding a call for its response.
 */
package com.tencent.klevin.base.proxy;

import com.tencent.klevin.protocol.logreport.SDKReportLogCgiReq;
import com.tencent.klevin.protocol.logreport.SDKReportLogCgiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadLogInterface {
    @POST("api/v1/sdk/log_report")
    Call<SDKReportLogCgiResponse> getCall(@Body SDKReportLogCgiReq req);
}
