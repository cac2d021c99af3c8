/*
 * Saves a downloaded material body to the file path for its ad type. On success it records the ad
 * list and the path in preferences, marks the type ready and notifies the caller. It runs on
 * TaskExecutor after DownloadCallback has seen a successful response, and it reads the manager,
 * context, type and timing from that callback. Both outcomes clear the manager's downloading flag
 * and report the cost through LogReporter: "meterial_success" with code 0 and a JSON param, or
 * "meterial_fail" with code -2.
 */
package com.tencent.klevin;

import com.google.gson.Gson;
import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.logreport.LogReporter;
import com.tencent.klevin.util.PrefsUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

class DownloadSaveTask implements Runnable {
    final Response response;
    final DownloadCallback downloader;

    DownloadSaveTask(DownloadCallback callback, Response response) {
        this.downloader = callback;
        this.response = response;
    }

    @Override
    public void run() {
        String destFilePath = "";
        // Type 1, 2 and 3 pick the splash, reward and interstitial paths; any other type keeps the
        // empty string, which is passed to writeFileToSDCard as it is.
        switch (downloader.type) {
            case 1:
                destFilePath = KleinManager.splashFilePath;
                break;
            case 2:
                destFilePath = KleinManager.rewardFilePath;
                break;
            case 3:
                destFilePath = KleinManager.interstitialFilePath;
                break;
        }
        // Nothing is stored or marked ready until this write succeeds, so a failed write leaves
        // the earlier preferences as they were.
        Boolean saveSuccess = downloader.manager.writeFileToSDCard((ResponseBody) response.body(), destFilePath); //写入到sd卡里面

        ARMLog.d("KLEINSDK_KleinManager", "保存结果 : " + saveSuccess);
        if (saveSuccess) { //写入到sd卡里成功
            // Each type stores its current ad list, serialized with Gson, and the saved file path
            // under its own pair of preference keys before its ready flag is set.
            switch (downloader.type) {
                case 1://开屏数据存下来
                    PrefsUtil.putString(downloader.context, "adsSplash", new Gson().toJson(downloader.manager.splashAds));
                    PrefsUtil.putString(downloader.context, "adsSplashFilePath", destFilePath);
                    downloader.manager.splashReady = true;
                    break;
                case 2://激励视频存下来
                    PrefsUtil.putString(downloader.context, "adsReward", new Gson().toJson(downloader.manager.rewardAds));
                    PrefsUtil.putString(downloader.context, "adsRewardFilePath", destFilePath);
                    downloader.manager.rewardReady = true;
                    break;
                case 3://插屏视频存下来
                    PrefsUtil.putString(downloader.context, "adsInterstitial", new Gson().toJson(downloader.manager.interstitialAds));
                    PrefsUtil.putString(downloader.context, "interstitialFilePath", destFilePath);
                    downloader.manager.interstitialReady = true;
                    break;
            }
            downloader.manager.pendingDownload = null;
            downloader.manager.downloading = false;
            // Removes any pending what-0 message from downloadHandler; the null check allows the
            // handler to be absent.
            if (downloader.manager.downloadHandler != null) {
                downloader.manager.downloadHandler.removeMessages(0);
            }
            if (downloader.callback != null) {
                downloader.callback.onSuccess(2000);//返回下载成功的状态码
            }
            ARMLog.s("KLEINSDK_KleinManager", "素材下载成功");

            long material_size = 0L;
            // contentLength is in bytes and is turned into whole kilobytes by integer division:
            // 2,560,000 bytes gives 2500, and any size under 1024 gives 0.
            if (response.body() != null) {
                material_size = ((ResponseBody)response.body()).contentLength() / 1024L;
            }
            // A JSONException leaves paramStr empty, and the success report is still sent without
            // params.
            JSONObject paramJson = new JSONObject();
            String paramStr = "";
            try {
                paramJson.put("template",downloader.template);
                paramJson.put("materital_type",downloader.materialType);
                paramJson.put("material_size",material_size);
                paramStr = paramJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            long costTime = System.currentTimeMillis() - downloader.startTime;
            LogReporter.reportCgiRealTime(downloader.manager.getCmd(downloader.type), downloader.requestId, "meterial_success", 0, "", paramStr, 0, "", "success", null, (int)costTime);
            // The ad is shown only after the success report and the caller's onSuccess have
            // already happened.
            if (downloader.showAfterDownload) {//下载好后启动展示
                downloader.manager.showAD(downloader.context, downloader.type, downloader.callback);
            }
            return;
        }
        // Reached only when the write failed; the ready flags and preferences are left unchanged.
        downloader.manager.downloading = false;
        ARMLog.s("KLEINSDK_KleinManager", "下载失败，保存信息失败");
        long costTime = System.currentTimeMillis() - downloader.startTime;
        LogReporter.reportCgiRealTime(downloader.manager.getCmd(downloader.type), downloader.requestId, "meterial_fail", -2, "writeFileToSDCard failed", "", 0, "", "error", null, (int)costTime);
    }
}
