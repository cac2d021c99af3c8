/*
 * Reacts to each log upload result by scheduling another batch while the cache still has items; on
 * success it also applies the server's report level, batch size and interval to LogReporter.
 */
package com.tencent.klevin.logreport;

import android.util.Log;

final class ReportLogListener implements LogUploader.UploadListener {

    @Override
    public void onConfig(int level, int num, int interval) {
        Log.i("KLEINSDK_FullLink", "onSuccess");

        if (LogReporter.cache.size() > 0) {
            LogReporter.scheduleUpload();
        }

        // Sentinel values keep the current setting: level -2, num -1 and interval -1; otherwise an
        // interval of 5 becomes 5000 ms.
        LogReporter.reportLevel = (level == -2 ? LogReporter.reportLevel : level);
        LogReporter.batchSize = (num == -1 ? LogReporter.batchSize : num);
        LogReporter.delayMillis = (interval == -1 ? LogReporter.delayMillis : interval * 1000);
    }

    @Override
    public void onError(int code, String msg) {
        Log.i("KLEINSDK_FullLink", "onError code=" + code + " msg=" + msg);

        if (LogReporter.cache.size() > 0) {
            LogReporter.scheduleUpload();
        }
    }
}
