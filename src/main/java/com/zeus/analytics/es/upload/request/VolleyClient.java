/*
 * A lazily created singleton that owns one Volley request queue. For each post it builds a
 * JsonUploadRequest wired to a ResponseListener and an ErrorListener. init must run before post,
 * because until a queue exists addRequest drops the request and the callback is never called.
 * Every request gets this class's tag, which lets cancelAll cancel only the requests sent from
 * this client.
 */
package com.zeus.analytics.es.upload.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zeus.core.impl.base.net.RequestCallback;

import java.util.Map;

public class VolleyClient {
    private static final String TAG = "com.zeus.analytics.es.a.c.a.d";
    private RequestQueue requestQueue = null;
    private static VolleyClient instance = null;
    private static final Object lock = new Object();

    private VolleyClient() {
    }

    private void send(int method,
                      String url,
                      String jsonBody,
                      Map<String, String> headers,
                      RequestCallback callback) {
        Request<String> request = new JsonUploadRequest(
                method,
                url,
                jsonBody,
                headers,
                new ResponseListener(this, callback),
                new ErrorListener(this, callback, url));
        addRequest(request);
    }


    private <T> void addRequest(Request<T> request) {
        request.setTag(TAG);
        if (requestQueue != null) {
            requestQueue.add(request);
        }
    }

    private void cancelByTag(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public static VolleyClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VolleyClient();
                }
            }
        }
        return instance;
    }

    public void cancelAll() {
        this.cancelByTag(TAG);
    }

    public void init(Context context) {
        // Passing null for the stack lets Volley pick its default HTTP stack. Each call replaces
        // the queue that later posts use.
        requestQueue = Volley.newRequestQueue(context, null);
    }

    public void post(String url, String jsonBody, Map<String, String> headers, RequestCallback callback) {
        this.send(Request.Method.POST, url, jsonBody, headers, callback);
    }
}
