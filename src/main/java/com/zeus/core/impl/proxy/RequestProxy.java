package com.zeus.core.impl.proxy;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.params.ZeusConfig2;
import com.zeus.log.api.LogUtils;
import com.zeus.net.http.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP requests of the SDK: URLs come from the asset zeus_entry (key=url, a url without a scheme is
 * taken below ZEUS_HOST) or from ZEUS_HOST + path; requests go through {@link ApiClient}.
 */
public class RequestProxy {

    private static final String TAG = "com.zeus.core.impl.proxy.RequestProxy";

    private static boolean sClientReady;

    private static synchronized ApiClient client() {
        if (!sClientReady) {
            ApiClient.getInstance().init(ZeusSDK.getInstance().getContext());
            sClientReady = true;
        }
        return ApiClient.getInstance();
    }

    public static String getHost() {
        return ZeusConfig2.getHost();
    }

    /** A path (or a url without a scheme) made absolute below the host. */
    public static String fixUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "http://" + host;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return url.startsWith("/") ? host + url : host + "/" + url;
    }

    /** The url that zeus_entry gives for key, or null. */
    public static String getUrlByKey(String key) {
        String url = ZeusConfig2.getEntry(key);
        return TextUtils.isEmpty(url) ? null : fixUrl(url.trim());
    }

    public static String getUrlEntry(String key) {
        return getUrlByKey(key);
    }

    public static void sendGetRequest(String url, RequestCallback callback) {
        sendGetRequestWithHeaders(url, null, callback);
    }

    /** GET with params added to the query. */
    public static void sendGetRequest(String url, Map<String, String> params, RequestCallback callback) {
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
            }
            url = builder.substring(0, builder.length() - 1);
        }
        sendGetRequestWithHeaders(url, null, callback);
    }

    public static void sendGetRequestWithHeaders(String url, Map<String, String> headers, RequestCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailed(-1, "url is null");
            }
            return;
        }
        LogUtils.d(TAG, "[get] " + url);
        client().get(url, headers, callback);
    }

    public static void sendPostRequest(String url, String body, Map<String, String> headers, RequestCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailed(-1, "url is null");
            }
            return;
        }
        LogUtils.d(TAG, "[post] " + url);
        client().post(url, body, headers, callback);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
