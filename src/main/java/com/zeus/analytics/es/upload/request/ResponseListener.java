/*
 * Forwards a successful Volley response to RequestCallback. An empty or null body counts as a
 * failure with code -1, and an exception thrown by onSuccess counts as a failure with code -2. A
 * callback can therefore see onFailed after its onSuccess has partly run.
 */
package com.zeus.analytics.es.upload.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.zeus.core.impl.base.net.RequestCallback;

class ResponseListener implements Response.Listener<String> {

    final VolleyClient client;
    final RequestCallback callback;

    ResponseListener(VolleyClient client, RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                if (this.callback != null) {
                    callback.onSuccess(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailed(-2, "request failed:" + e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFailed(-1, "response is null.");
            }
        }
    }
}
