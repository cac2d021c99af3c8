/*
 * Thin wrapper over the request proxy. It resolves the host, relative paths and URLs configured by
 * key, and sends GET and POST requests whose results are adapted to the SDK's string callback.
 */
package com.prirara.pay.request;

import com.prirara.pay.callback.StringCallback;
import com.zeus.core.impl.proxy.RequestProxy;

import java.util.Map;

public class PayRequest {

    public static String getHost() {
        return RequestProxy.getHost();
    }

    public static String resolveUrl(String url) {
        return RequestProxy.fixUrl(url);
    }

    public static void getRequest(String url, StringCallback callback) {
        // The short forms pass null for the query parameters or headers.
        getRequest(url, null, callback);
    }

    public static void postRequest(String url, String params, StringCallback callback) {
        postRequest(url, params, null, callback);
    }

    public static void postRequest(String url, String params, Map<String,String> headMap, StringCallback callback) {
        RequestProxy.sendPostRequest(url, params, headMap, new PostRequestCallback(callback));
    }

    public static void getRequest(String url, Map<String, String> params, StringCallback callback) {
        RequestProxy.sendGetRequest(url, params, new GetRequestCallback(callback));
    }

    /**
     * PayService treats an empty result here as unset and falls back to resolveUrl with a fixed
     * path.
     */
    public static String lookupUrl(String key) {
        return RequestProxy.getUrlByKey(key);
    }
}
