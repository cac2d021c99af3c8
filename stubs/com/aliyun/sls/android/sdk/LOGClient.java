/*
 * Stand-in for the Aliyun Log Service Android SDK (aliyun-log-android-sdk, not served here): asyncPostLog sends the
 * log group as the SDK's JSON body, on a worker thread, to POST <endpoint>/logstores/<logstore>/shards/lb (project
 * in the x-log-project header, the access key id in Authorization), which the backend stand-in serves; a 200 ends
 * in onSuccess, anything else in onFailure.
 */
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LOGClient {

    private final String endpoint;
    private final PlainTextAKSKCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;

    public LOGClient(Context context, String endpoint, PlainTextAKSKCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.endpoint = endpoint.startsWith("http://") || endpoint.startsWith("https://") ? endpoint : "http://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration;
    }

    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        if (request == null || request.mLogGroup == null) {
            throw new LogException("InvalidRequest", "no log group", -1);
        }
        new Thread(() -> {
            try {
                int code = post(request);
                if (code == 200) {
                    callback.onSuccess(request, new PostLogResult());
                } else {
                    callback.onFailure(request, new LogException("PostLogFailed", "http " + code, code));
                }
            } catch (Exception e) {
                callback.onFailure(request, new LogException("ClientException", String.valueOf(e), -1));
            }
        }, "sls-post-log").start();
    }

    private int post(PostLogRequest request) throws Exception {
        URL url = new URL(endpoint + "/logstores/" + request.mLogStoreName + "/shards/lb");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(configuration.getConnectionTimeout());
            connection.setReadTimeout(configuration.getSocketTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-project", request.mProject);
            connection.setRequestProperty("Authorization", "LOG " + credentialProvider.getAccessKeyId());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.mLogGroup.LogGroupToJsonString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            try (InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    in.readAllBytes();
                }
            }
            return code;
        } finally {
            connection.disconnect();
        }
    }
}
