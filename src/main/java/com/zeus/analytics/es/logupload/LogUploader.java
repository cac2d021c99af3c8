/*
 * Batches cached analytics log rows from five categories into one JSON POST on a repeating timer,
 * and manages their state in the event store. On each tick it reads the rows of every category,
 * marks the rows it packs as uploading, writes that flag back to the store, and then posts.
 * UploadCallback later clears the flag on any reply, and it deletes the rows when the server
 * answers with code 0, so rows that are not deleted are sent again on a later tick. The singleton
 * shares its store, its context and its failure counter with that callback. init supplies the
 * store and context and starts the timer, and stop cancels the timer.
 */
package com.zeus.analytics.es.logupload;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.es.cache.EventCacheDao;
import com.zeus.analytics.es.cache.model.EventCacheModel;
import com.zeus.analytics.es.event.CommonInfo;
import com.zeus.analytics.es.upload.UploadClient;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.log.api.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志统一上传
 */
public class LogUploader {
    /**
     * Shared with UploadCallback so that both classes log under one tag.
     */
    static final String TAG = "com.zeus.analytics.es.a.d.b";

    private Context context;
    /**
     * The timer and its task are recreated together on every start, because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private Timer timer;

    /**
     * Package-private so UploadCallback can delete uploaded rows. It is null until init, and while
     * it is null uploadLogs does nothing.
     */
    EventCacheDao logStore;
    private UploadTask uploadTask;

    private static LogUploader instance;
    private static final Object lock = new Object();

    /**
     * Counts consecutive failed posts. UploadCallback.onFailed raises it, and onSuccess or init
     * resets it. Once it passes 10 the ticks stop posting, so onSuccess can no longer run, and
     * only init can resume uploads.
     */
    int failCount;

    private LogUploader() {
    }

    /**
     * Runs on the Timer's own background thread, so uploadLogs and its store calls happen off the
     * thread that called init.
     */
    private class UploadTask extends TimerTask {
        @Override
        public void run() {
            uploadLogs();
        }
    }

    /**
     * Clears the in-flight flag on every non-null row and writes the rows back, so the next tick
     * can pick up any row that was not deleted. Both callback paths call this before any delete.
     */
    final void releaseLogs(List<EventCacheModel> list) {
        if (logStore != null && list != null) {
            for (EventCacheModel model : list) {
                if (model != null) {
                    model.setUploading(false);
                }
            }
            logStore.update(list);
        }
    }

    /**
     * Persists the uploading flags that uploadLogs set in memory. Later ticks query the store
     * again and skip rows by that stored flag, so without this write a tick during a pending post
     * would send the same rows again.
     */
    private void lockLogs(List<EventCacheModel> list) {
        if (logStore != null && list != null) {
            logStore.update(list);
        }
    }

    /**
     * Lazily creates the single shared uploader under the lock, so that concurrent first calls
     * still get one instance.
     */
    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }
    }

    /**
     * Stops any running schedule first, so a repeated init never leaves two timers running. The
     * first tick comes after 2 s (2 * 1000 ms), and later ticks come every 60 s.
     */
    private void startTimer() {
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (uploadTask == null) {
            uploadTask = new UploadTask();
        }
        timer.schedule(uploadTask, 2 * 1000, 60 * 1000);
    }

    /**
     * Resetting the failure count here is the only way to resume after uploads have paused. The
     * schedule is then restarted.
     */
    public void init(Context context, EventCacheDao logStore) {
        this.context = context;
        this.logStore = logStore;
        this.failCount = 0;
        startTimer();
    }

    public void stop() {
        stopTimer();
    }

    /**
     * Builds a body of the form {category: {login_log: [...], ...}, common: {...}}. It posts
     * nothing when no category query returned rows.
     */
    public void uploadLogs() {
        // 失败次数超过10次，暂停上传
        if (failCount > 10) {
            // The check is strictly greater than 10, so with failCount 10 the tick still uploads,
            // and with 11 it returns here.
            LogUtils.w(TAG, "[es analytics upload failed 10 times] pause upload.");
            return;
        }

        if (this.logStore != null) {
            JSONObject result = new JSONObject();

            boolean hasData = false;
            //登录日志
            List loginLogs = this.logStore.queryByCategory("login_log", 100);
            // A category with no rows is left out of the body. A category with rows is added and
            // sets hasData even if every one of its rows was skipped.
            if (loginLogs != null && loginLogs.size() > 0) {
                JSONArray jsonLoginLogs = new JSONArray();
                for (EventCacheModel logInfo : (List<EventCacheModel>) loginLogs) {
                    String uploadBody = logInfo.getEventInfo();
                    // Rows with an empty body, and rows still in flight from an earlier post, are
                    // skipped. A row whose text is not a JSON object is only logged and stays
                    // unmarked.
                    if (!TextUtils.isEmpty(uploadBody) && !logInfo.isUploading()) {
                        try {
                            jsonLoginLogs.put(new JSONObject(uploadBody));
                            // The row is marked only in memory here; lockLogs persists the flag
                            // just before the post.
                            logInfo.setUploading(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    result.put("login_log", jsonLoginLogs);
                    hasData = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //充值日志
            List iapLogs = this.logStore.queryByCategory("iap_log", 100);
            if (iapLogs != null && iapLogs.size() > 0) {
                JSONArray jsonIapLogs = new JSONArray();
                for (EventCacheModel logInfo : (List<EventCacheModel>) iapLogs) {
                    String uploadBody = logInfo.getEventInfo();
                    if (!TextUtils.isEmpty(uploadBody) && !logInfo.isUploading()) {
                        try {
                            jsonIapLogs.put(new JSONObject(uploadBody));
                            logInfo.setUploading(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    result.put("iap_log", jsonIapLogs);
                    hasData = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //广告日志
            List iaaLogs = this.logStore.queryByCategory("iaa_log", 100);
            if (iaaLogs != null && iaaLogs.size() > 0) {
                JSONArray jsonIaaLogs = new JSONArray();
                for (EventCacheModel logInfo : (List<EventCacheModel>) iaaLogs) {
                    String uploadBody = logInfo.getEventInfo();
                    if (!TextUtils.isEmpty(uploadBody) && !logInfo.isUploading()) {
                        try {
                            jsonIaaLogs.put(new JSONObject(uploadBody));
                            logInfo.setUploading(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    result.put("iaa_log", jsonIaaLogs);
                    hasData = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //局内日志
            List roundLogs = this.logStore.queryByCategory("round_log", 100);
            if (roundLogs != null && roundLogs.size() > 0) {
                JSONArray jsonRoundLogs = new JSONArray();
                for (EventCacheModel logInfo : (List<EventCacheModel>) roundLogs) {
                    String uploadBody = logInfo.getEventInfo();
                    if (!TextUtils.isEmpty(uploadBody) && !logInfo.isUploading()) {
                        try {
                            jsonRoundLogs.put(new JSONObject(uploadBody));
                            logInfo.setUploading(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    result.put("round_log", jsonRoundLogs);
                    hasData = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //道具日志
            List propsLogs = this.logStore.queryByCategory("props_log", 100);
            if (propsLogs != null && propsLogs.size() > 0) {
                JSONArray jsonPropsLogs = new JSONArray();
                for (EventCacheModel logInfo : (List<EventCacheModel>) propsLogs) {
                    String uploadBody = logInfo.getEventInfo();
                    if (!TextUtils.isEmpty(uploadBody) && !logInfo.isUploading()) {
                        try {
                            jsonPropsLogs.put(new JSONObject(uploadBody));
                            logInfo.setUploading(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    result.put("props_log", jsonPropsLogs);
                    hasData = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (hasData) {
                JSONObject uploadObj = new JSONObject();
                try {
                    uploadObj.put("category", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CommonInfo commonInfo = new CommonInfo();
                AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
                String userId = analyticsInfo.getUserId();
                long userCreateTime = analyticsInfo.getUserCreateTime();
                String userSource = analyticsInfo.getUserSource();
                commonInfo.setUserId(userId);
                // Divided by 1000 to send seconds, because the same value is compared with
                // System.currentTimeMillis as milliseconds. For example, 5000 ms becomes 5.
                commonInfo.setUserCreateTime(userCreateTime / 1000);
                commonInfo.setUserSource(userSource);
                long currentTime = System.currentTimeMillis();
                // A user counts as new when the year-month-day of now matches that of account
                // creation. An account created earlier today is new, and one created yesterday is
                // not.
                boolean isNewUser = DateUtils.getDateOfYearMonthDay(currentTime) == DateUtils.getDateOfYearMonthDay(userCreateTime);
                commonInfo.setNewUser(isNewUser);
                commonInfo.setAppKey(ZeusSDK.getInstance().getAppKey());
                commonInfo.setChannel(ZeusSDK.getInstance().getChannelName());
                commonInfo.setChannelTag(ZeusSDK.getInstance().getChannelNameTag());
                commonInfo.setAppVersionName(AppUtils.getAppVersionName(this.context));
                commonInfo.setDeviceId(UUIDUtils.getUUID(this.context));
                commonInfo.setAndroidId(DeviceUtils.getAndroidId(this.context));
                commonInfo.setImei(DeviceUtils.getIMEI(this.context));
                commonInfo.setOaid(DeviceUtils.getOaid());
                commonInfo.setOperator(NetworkUtils.getOperatorType(this.context)); // 运营商
                commonInfo.setManufacturer(DeviceUtils.getManufacture());
                commonInfo.setModel(DeviceUtils.getModel());
                commonInfo.setOs(DeviceUtils.getOSVersion());
                commonInfo.setZeusSdkVersion(ZeusSDK.getInstance().getSdkVersionName());

                // These two cached values are added only when they are non-empty, so absent keys
                // leave those common fields unset.
                String reyunDeviceId = ZeusCache.getInstance().getString("zeus_reyun_deviceId");
                if (!TextUtils.isEmpty(reyunDeviceId)) {
                    commonInfo.setReyunDeviceId(reyunDeviceId);
                }
                String reyunAppKey = ZeusCache.getInstance().getString("zeus_reyun_appKey");
                if (!TextUtils.isEmpty(reyunAppKey)) {
                    commonInfo.setReyunAppKey(reyunAppKey);
                }
                try {
                    uploadObj.put("common", commonInfo.toJson());

                    String uploadBody = uploadObj.toString();
                    LogUtils.d(TAG, "[es analytics upload log] " + uploadBody);
                    LogUtils.d(TAG, "[es analytics upload log] size=" + uploadBody.length());

                    String url = RequestProxy.getUrlEntry("es_upload_log");

                    //是否开启日志数据压缩
                    String param = "gzip=1";
                    // JsonUploadRequest.getBody looks for gzip=1 in the query string before
                    // compressing the body, so without this parameter plain JSON is sent.
                    url = url + "?" + param;

                    // The flags are persisted only once the body is complete, just before posting.
                    // A JSONException above skips both steps, so the store keeps those rows
                    // unflagged for the next tick.
                    lockLogs(loginLogs);
                    lockLogs(iapLogs);
                    lockLogs(iaaLogs);
                    lockLogs(roundLogs);
                    lockLogs(propsLogs);

                    // The callback holds these same list objects, so its release and delete act on
                    // exactly the rows queried in this tick.
                    UploadClient.postJson(url, uploadObj.toString(), new UploadCallback(this, loginLogs, iapLogs, iaaLogs, roundLogs, propsLogs));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
