/*
 * A thin static front for VolleyClient. init cancels this client's pending requests and replaces
 * the shared request queue, and postJson sends a JSON POST through that queue.
 */
package com.zeus.analytics.es.upload;

import android.content.Context;

import com.zeus.analytics.es.upload.request.VolleyClient;
import com.zeus.core.impl.base.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class UploadClient {

    public static void init(Context context) {
        VolleyClient.getInstance().cancelAll();
        VolleyClient.getInstance().init(context);
    }

    public static void postJson(String url, String jsonString, RequestCallback callback) {
        postJsonWithHeaders(url, jsonString, null, callback);
    }

    private static void postJsonWithHeaders(String url, String jsonString, Map<String, String> headers, RequestCallback callback) {
        // A fresh map is always supplied, so JsonUploadRequest sends only this Content-Type header
        // instead of Volley's defaults.
        if (headers == null) headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        VolleyClient.getInstance().post(url, jsonString, headers, callback);
    }
}
