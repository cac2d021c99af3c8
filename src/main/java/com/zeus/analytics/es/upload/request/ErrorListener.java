/*
 * Turns a Volley error for one request into RequestCallback.onFailed. It reports the HTTP status
 * when the error carries a response, and -1 when it does not, together with the URL and the error
 * message.
 */
package com.zeus.analytics.es.upload.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zeus.core.impl.base.net.RequestCallback;

class ErrorListener implements Response.ErrorListener {

    final VolleyClient client;
    final RequestCallback callback;
    final String url;

    ErrorListener(VolleyClient client, RequestCallback callback, String url) {
        this.client = client;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.callback != null) {
            NetworkResponse response = error.networkResponse;
            callback.onFailed(response != null ? response.statusCode : -1, "onErrorResponse,url=" + url + ",msg=" + error.getMessage());
        }
    }
}
