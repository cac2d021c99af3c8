/*
 * Handles the result of one ad material download request. A successful body goes to
 * DownloadSaveTask on TaskExecutor; any other outcome resets the manager's state and reports the
 * failure. Type 1, 2 and 3 select the manager's splashReady, rewardReady and interstitialReady
 * flags. Each path here, and each ending of DownloadSaveTask, clears the manager's downloading
 * flag. Every path reports the time since startTime through LogReporter, with result code -1 for a
 * transport failure, the HTTP status for a non-success response and -3 for an exception.
 */
package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.logreport.LogReporter;
import com.tencent.klevin.core.network.ResponseCallback;
import com.tencent.klevin.util.TaskExecutor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

class DownloadCallback implements ResponseCallback<ResponseBody> {

    final Boolean showAfterDownload;
    final Context context;
    final int type;
    final KleinResponseCallback callback;
    /**
     * Wall-clock milliseconds at request start; subtracting it from currentTimeMillis gives the
     * reported cost_time, cast to int.
     */
    final long startTime;
    final KleinManager manager;
    final long template;
    final String materialType;
    final String requestId;

    /**
     * Only stores the request context; startCostTime must be in System.currentTimeMillis units,
     * because every cost is computed against it.
     */
    DownloadCallback(KleinManager manager, int type, Context context, KleinResponseCallback callback, long template, String materialType, long startCostTime, String requestId, Boolean isShowAfterDownload) {
        this.manager = manager;
        this.type = type;
        this.context = context;
        this.callback = callback;
        this.template = template;
        this.materialType = materialType;
        this.startTime = startCostTime;
        this.requestId = requestId;
        this.showAfterDownload = isShowAfterDownload;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ARMLog.s("KLEINSDK_KleinManager", "executeDownload failed : " + t.getMessage());
        ARMLog.e("KLEINSDK_KleinManager", "executeDownload onFailure:" + t.toString());
        // Only types 1 to 3 clear a ready flag; any other type leaves all three flags untouched.
        if (this.type == 1) {
            this.manager.splashReady = false;
        }
        if (this.type == 2) {
            this.manager.rewardReady = false;
        }
        if (this.type == 3) {
            this.manager.interstitialReady = false;
        }
        this.manager.downloading = false;
        //下载请求失败统计
        long costTime = System.currentTimeMillis() - this.startTime;
        // A request that started at 1000 ms and fails at 1350 ms reports cost_time 350 with result
        // code -1 and the throwable's text as err_msg.
        LogReporter.reportCgiRealTime(this.manager.getCmd(this.type), this.requestId, "meterial_fail", -1, t.toString(), "", 0, "", "error", null, (int)costTime);

        // Error code 901 is passed on through the manager, and only when a caller callback was
        // supplied.
        if (this.callback != null) {
            this.manager.handleDownloadError(901);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) { //获取到成功结果，把数据保存到sd卡上
                ARMLog.d("KLEINSDK_KleinManager", "开始下载" + response.code());
                // The file write runs on TaskExecutor rather than on the thread that delivers this
                // callback; the ready flag and downloading are updated there once the save ends.
                TaskExecutor.getInstance().execute(new DownloadSaveTask(this, response));
            } else { //下载失败
                ARMLog.s("KLEINSDK_KleinManager", "下载失败");
                if (this.type == 1) {
                    this.manager.splashReady = false;
                }
                if (this.type == 2) {
                    this.manager.rewardReady = false;
                }
                if (this.type == 3) {
                    this.manager.interstitialReady = false;
                }
                this.manager.downloading = false;
                long costTime = System.currentTimeMillis() - this.startTime;
                // For a non-success status, the HTTP code and message become result_code and
                // err_msg; for example, 404 is reported with its reason phrase.
                LogReporter.reportCgiRealTime(this.manager.getCmd(this.type), this.requestId, "meterial_fail", response.code(), response.message(), "", 0, "", "error", null, (int)costTime);

                if (this.callback != null) {
                    this.manager.handleDownloadError(901);
                }
            }
        } catch (Exception ex) {
            // An exception while handling the response clears downloading and reports -3; on this
            // path the caller's callback is not notified and the ready flags are not changed.
            this.manager.downloading = false;
            ex.printStackTrace();
            ARMLog.s("KLEINSDK_KleinManager", "下载失败，发生异常");
            long costTime = System.currentTimeMillis() - this.startTime;
            LogReporter.reportCgiRealTime(this.manager.getCmd(this.type), this.requestId, "meterial_fail", -3, ex.toString(), "", 0, "", "error", null, (int)costTime);
        }
    }

}
