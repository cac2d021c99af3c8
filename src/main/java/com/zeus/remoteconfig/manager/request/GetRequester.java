/*
 * Thin static entry point that sends an HTTP GET with the given headers through RequestProxy,
 * which delivers the outcome to the callback.
 */
package com.zeus.remoteconfig.manager.request;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.proxy.RequestProxy;

import java.util.Map;

/**
 * Get请求器
 */
public final class GetRequester {

    //http get request
    @SuppressWarnings("all")
    public static void send(String url, Map<String,String> header, RequestCallback callback) {
        RequestProxy.sendGetRequestWithHeaders(url, header, callback);
    }

}
