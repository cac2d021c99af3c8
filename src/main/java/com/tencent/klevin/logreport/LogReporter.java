/*
 * Collects log and CGI report items, queues them on a dedicated low-priority HandlerThread, and
 * uploads them through LogUploader. Items with a level above reportLevel are dropped. Level 0 CGI
 * items are uploaded alone at once, and all others go into a capped cache. addToCache starts a
 * delayed batch message unless one is already pending, and the upload listener restarts that timer
 * while items remain, so the cache drains batchSize items at a time. Server responses can change
 * reportLevel, batchSize and delayMillis.
 */
package com.tencent.klevin.logreport;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.tencent.klevin.KleinManager;
import com.tencent.klevin.core.config.AppConfig;
import com.tencent.klevin.protocol.logreport.MsgItem;
import com.tencent.klevin.protocol.logreport.SDKReportLogCgiReq;
import com.tencent.klevin.protocol.sspservice.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LogReporter {

    /**
     * Created lazily by initHandler; it is volatile so the null checks see a handler built on
     * another thread.
     */
    private static volatile Handler handler;
    /**
     * Set when a delayed batch message is queued and cleared by LogHandler when it fires, so
     * addToCache does not queue another one while one is waiting.
     */
    static volatile boolean uploading = false;
    /**
     * Changed under the class lock in addToCache and uploadBatch.
     */
    static List<MsgItem> cache = new LinkedList<>();
    //日志上报等级；不大于该等级的日志才上报，等级越小优先级越高
    static int reportLevel = 4;
    //每批上传的最大条数
    static int batchSize = 30;
    //日志发送周期 ms 10s
    static int delayMillis = 10 * 1000;
    /**
     * When false, scheduleUpload returns at once and cached items are not sent in batches.
     */
    private static boolean delayEnabled = true;

    /**
     * msg_timestamp is stamped when the report is made, not when it is uploaded.
     */
    private static MsgItem buildMsgItem(String module, String request_id, String cmd, String result_code, String err_msg, String param,
                                        int log_level, String message, String report_state, Position positions, int cost_time) {
        MsgItem.Builder builder = new MsgItem.Builder();
        builder.module = module;
        builder.request_id = request_id;
        builder.cmd = cmd;
        builder.result_code = result_code;
        builder.err_msg = err_msg;
        builder.param = param;
        builder.log_level = log_level;
        builder.message = message;
        builder.msg_timestamp = System.currentTimeMillis();
        builder.report_state = report_state;
        builder.positions = positions;
        builder.cost_time = cost_time;
        return builder.build();
    }

    /**
     * Plain log entries use module "Log", an empty request id and result code "0", and they always
     * go to the cache, even at level 0, because postLog never takes the immediate path.
     */
    public static void reportLog(String cmd, String message, int logLevel) {
        try {
            if (shouldReport(logLevel)) {
                final MsgItem msgItem = buildMsgItem("Log", "", cmd, "0", "",
                        "", logLevel, message, "", null, 0);
                postLog(msgItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same values are also written to logcat before posting; an Exception is printed and
     * swallowed, so reporting does not throw to the caller.
     */
    @SuppressLint("DefaultLocale")
    public static void reportCgiRealTime(String module, String request_id, String cmd, int result_code, String err_msg, String param,
                                         int log_level, String message, String report_state, Position positions, int cost_time) {
        try {
            if (shouldReport(log_level)) {
                final MsgItem msgItem = buildMsgItem(module, request_id, cmd, String.valueOf(result_code), err_msg, param,
                        log_level, message, report_state, positions, cost_time);

                Log.i("KLEINSDK_FullLink", String.format("reportCgiRealTime: module:%s requestID:%s cmd:%s resultCode:%d resultMsg:%s param:%s msg:%s reportState:%s costTime:%d", module,
                        request_id, cmd, result_code, err_msg, param,
                        message, report_state, cost_time));
                postMessage(msgItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void uploadItems(List<MsgItem> list) {
        sendItems(list, false);
    }

    /**
     * A null or empty list is skipped, so no upload is made and no listener callback happens; app
     * and device are read from the KleinManager singleton at send time.
     */
    private static void sendItems(List<MsgItem> items, boolean isBatch) {
        if (items == null || items.size() == 0) {
            return;
        }
        final com.tencent.klevin.protocol.sspservice.App appReport = KleinManager.getInstance().getApp();
        final com.tencent.klevin.protocol.sspservice.Device deviceReport = KleinManager.getInstance().getDevice();
        // The environment is "dev" when AppConfig.env equals "1" and "prod" otherwise.
        SDKReportLogCgiReq req = new SDKReportLogCgiReq(String.valueOf(1),
                (AppConfig.env.equals("1") ? "dev" : "prod"), items, appReport, deviceReport);
        LogUploader.upload(req, new ReportLogListener());
    }

    /**
     * Once the cache holds more than 1000 items, the oldest is dropped before each add; at 1001
     * items, one is removed and the new item brings the count back to 1001.
     */
    synchronized static void addToCache(MsgItem msgItem) {

        if (cache.size() > 1000) {
            cache.remove(0);
            Log.d("KLEINSDK_FullLink", "===add2CgiCacheList=== reportCacheList limit ,remove");
        }
        cache.add(msgItem);
        scheduleUpload();
    }

    /**
     * Runs on the caller's thread and only hands the item to the handler thread; the cache itself
     * is touched there.
     */
    private static void postMessage(MsgItem msgItem) {
        if (handler == null) {
            initHandler();
        }
        final Message message = handler.obtainMessage();
        // level 0 is uploaded at once, the rest goes to the cache
        message.what = (msgItem.log_level == 0 ? 4 : 1);
        message.obj = msgItem;
        handler.sendMessage(message);
    }

    /**
     * With the default of 4, levels 3 and 4 pass and level 5 is dropped.
     */
    private static boolean shouldReport(int log_level) {
        return log_level <= reportLevel;
    }

    private static void postLog(MsgItem msgItem) {
        if (handler == null) {
            initHandler();
        }

        final Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = msgItem;
        handler.sendMessage(message);
    }

    /**
     * Sends one item by itself, bypassing the cache and the batch timer; its response still goes
     * to ReportLogListener, which may schedule a batch.
     */
    static void uploadNow(MsgItem msgItem) {
        Log.d("KLEINSDK_FullLink", "===uploadWithCgiNow=== ");
        uploadItems(Collections.singletonList(msgItem));
    }

    /**
     * Synchronized and checked again, so concurrent first callers create only one thread and
     * handler.
     */
    private synchronized static void initHandler() {
        if (handler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("LOG_REPORT");
        handlerThread.setPriority(Thread.MIN_PRIORITY);
        handlerThread.start();
        handler = new LogHandler(handlerThread.getLooper());
    }


    /**
     * Called from addToCache and from ReportLogListener after each upload response.
     */
    static void scheduleUpload() {
        if (uploading || !delayEnabled) {
            return;
        }
        uploading = true;
        Log.v("KLEINSDK_FullLink", "send delayed");
        if (handler == null) {
            initHandler();
        }
        // Message 2 arrives after delayMillis, 10 s by default, and makes LogHandler upload a
        // batch.
        handler.sendEmptyMessageDelayed(2, delayMillis);
    }

    /**
     * Takes up to batchSize items from the front of the cache: with 45 cached and a batchSize of
     * 30, 30 are sent and 15 stay for the next round, which the listener schedules after the
     * response.
     */
    synchronized static void uploadBatch() {
        final List<MsgItem> items = new ArrayList<>();
        if (cache.size() > batchSize) {
            items.addAll(cache.subList(0, batchSize));
            // Clearing the subList view removes those items from cache itself.
            cache.subList(0, batchSize).clear();
        } else {
            items.addAll(cache);
            cache.clear();
        }
        Log.d("KLEINSDK_FullLink", "===uploadWithCgiBatch=== length:" + items.size());
        sendItems(items, true);
    }

}
