/*
 * Sends analytics events to an Aliyun Log Service store through one static LOGClient shared by the
 * whole class. init reads the access key pair, endpoint, project and store names from
 * AnalyticsParams, and builds the client only when all five are non-empty. postLog wraps one map
 * of key-value pairs in a single log entry and posts it asynchronously; LogUploadCallback logs the
 * result. postLog does nothing until init has created the client.
 */
package com.zeus.analytics.aliyun.core;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.log.api.LogUtils;

import java.util.Map;
import java.util.Set;

public class AliyunAnalytics {

    /**
     * Package-visible so LogUploadCallback logs under the same tag.
     */
    static final String TAG = "com.zeus.analytics.aliyun.a.b";

    private static LOGClient client;
    /**
     * Base64 of the Android id, used as the log group source. It stays null when the id is empty,
     * and postLog then sends "unknown".
     */
    private static String deviceId;
    private static String topic = "opevent";
    private static String projectName;
    private static String logStore;

    public static void init(Context context, AnalyticsParams params) {
        if (context == null || params == null) {
            return;
        }

        String accessKeyId = params.getString("aliyun_ak");
        String accessKeySecret = params.getString("aliyun_sk");
        String endpoint = params.getString("aliyun_endpoint");
        // These two values are stored even when client creation below is skipped.
        projectName = params.getString("aliyun_project");
        logStore = params.getString("aliyun_log_store");

        String androidId = DeviceUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            deviceId = Base64Utils.encode(androidId.getBytes());
        }

        // If any of the five values is empty, no new client is built. postLog calls then return at
        // once unless an earlier init succeeded.
        if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(endpoint)
                && !TextUtils.isEmpty(projectName) && !TextUtils.isEmpty(logStore)) {
            initClient(context, accessKeyId, accessKeySecret, endpoint);
            LogUtils.d(TAG, "[aliyun analytics sdk setup finish] 2.0.0");
        }
    }

    private static void initClient(Context context, String accessKeyId, String accessKeySecret, String endpoint) {
        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration configuration = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries on
        // error. Uploads may use mobile data or Wi-Fi.
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
        configuration.setCachable(true);
        configuration.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        SLSLog.enableLog();

        client = new LOGClient(context, endpoint, credentialProvider, configuration);

        LogUtils.d(TAG, "[aliyun analytics sdk init finish] success.");
    }

    public static void postLog(Map<String, String> info, String logStore) {
        // Events are dropped without a log line before a client exists or when info is null.
        if (client == null || info == null) {
            return;
        }
        if(TextUtils.isEmpty(logStore)){
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }

        // One group per call holds exactly one entry, always under topic "opevent".
        LogGroup logGroup = new LogGroup(topic, deviceId != null ? deviceId : "unknown");
        Log logEntry = new Log();

        Set<Map.Entry<String, String>> reportInfoEntrySet = info.entrySet();
        for (Map.Entry<String, String> reportInfoEntry : reportInfoEntrySet) {
            // Each map entry becomes one field of the entry. For example, {"a":"1","b":"2"} gives
            // a log with fields a=1 and b=2.
            logEntry.PutContent(reportInfoEntry.getKey(), reportInfoEntry.getValue());
        }

        logGroup.PutLog(logEntry);
        try {
            // The project comes from the last init; the store comes from the argument.
            PostLogRequest request = new PostLogRequest(projectName, logStore, logGroup);

            // Returns without waiting; the outcome arrives on LogUploadCallback.
            client.asyncPostLog(request, new LogUploadCallback());
        } catch (LogException e) {
            // A LogException raised while building or queuing the request is only printed, and
            // that event is lost.
            e.printStackTrace();
        }
    }
}
