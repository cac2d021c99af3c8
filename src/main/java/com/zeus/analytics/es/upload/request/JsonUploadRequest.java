/*
 * A Volley request that posts a JSON string and yields the raw response text, gzipping the body
 * when asked to. The compression choice travels in the URL: getBody looks for gzip=1 in the query
 * string, and LogUploader always appends that parameter. Headers come from the caller's map, and
 * only a 200 status becomes a success.
 */
package com.zeus.analytics.es.upload.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.zeus.core.impl.utils.ZipUtils;
import com.zeus.log.api.LogUtils;

import java.net.HttpURLConnection;
import java.util.Map;

public class JsonUploadRequest extends JsonRequest<String> {

    private static final String TAG = "com.zeus.analytics.es.a.c.a.a";

    private Map<String, String> headers;

    private String mUrl;

    JsonUploadRequest(int method, String url, String jsonBody, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonBody, listener, errorListener);
        mUrl = url;
        this.headers = headers;
        // The first timeout is 8000 ms, with one retry. Volley adds the timeout times the
        // multiplier 1, so the retry waits up to 16000 ms.
        setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
    }

    @Override
    public byte[] getBody() {
        try {
            if (!TextUtils.isEmpty(mUrl)) {
                // Only the text after the first ? is checked, and the check is a contains test, so
                // gzip=1 anywhere in the query enables compression.
                if (mUrl.contains("?")) {
                    String params = mUrl.substring(mUrl.indexOf("?") + 1);
                    if (!TextUtils.isEmpty(params)) {
                        if (params.contains("gzip=1")) {
                            try {
                                LogUtils.d(TAG, "[es analytics zip data] ");
                                return ZipUtils.gzip(super.getBody());// 压缩请求体
                            } catch (Exception e) {
                                LogUtils.d(TAG, e.getMessage());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces Volley's default headers entirely rather than being merged with
        // them.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Only 200 counts as success. Any other status that reaches parsing becomes a ParseError
        // that carries the response, so ErrorListener reports its status code.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            // Decoded with the platform default charset.
            String body = new String(response.data);
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new ParseError(response));
        }
    }
}
