/*
 * A Volley JSON request that returns the body as a String, with optional gzip in both directions.
 * It compresses the outgoing body when the caller's headers declare gzip. It decompresses a 200
 * response when the server's Content-Encoding says gzip, then decodes it with the charset from the
 * response headers. Caller headers, when given, replace Volley's defaults entirely.
 */
package com.zeus.net.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.zeus.core.impl.utils.ZipUtils;
import com.zeus.log.api.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Map;

public class GzipJsonRequest extends JsonRequest<String> {
				
	private static final String TAG = "com.zeus.net.a.b";
	private static final String GZIP = "gzip";
	private static final String CONTENT_ENCODING = "Content-Encoding";
	private String mUrl = null;
	private Map<String, String> headers;
		
	GzipJsonRequest(int method, String url, String requestBody,
			Map<String, String> headerData, Response.Listener<String> listener,
						Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		mUrl = url;
		headers = headerData;
		// Timeout 5000 ms with one retry; a backoff multiplier of 1 makes the retry's timeout 5000
		// + 5000 × 1 = 10000 ms.
		this.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1f));
	}
	
	@Override
	public byte[] getBody() {
		// Compresses only when the caller's own headers carry exactly "Content-Encoding": "gzip",
		// so the bytes sent match the declared encoding; the key and value comparisons are
		// case-sensitive.
		if(headers != null && GZIP.equals(headers.get(CONTENT_ENCODING))){
			try {
				LogUtils.d(TAG, "[zip data] ");
				return ZipUtils.gzip(super.getBody());
			} catch (Exception e) {
				LogUtils.d(TAG, e.getMessage());
			}
		}
		return super.getBody();
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A non-null map is returned as is rather than merged with Volley's default headers.
		if(headers == null){
			return super.getHeaders();
		}
		return headers;
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String jsonString;
		Response<String> result;
		// Only status 200 is treated as success; any other status reaching this method, for
		// example 204, becomes a ParseError.
		if(response.statusCode == HttpURLConnection.HTTP_OK){
			String contentEncoding = null;
			if(response.headers != null){
				contentEncoding = response.headers.get(CONTENT_ENCODING);
			}

			try {
				byte[] decodedData;
				if (GZIP.equals(contentEncoding)) {
					LogUtils.d(TAG, "[unzip data] ");
					decodedData = ZipUtils.unGzip(response.data);
				} else {
					decodedData = response.data;
				}
				// The charset comes from the response's Content-Type, with Volley's default used
				// when none is named.
				jsonString = new String(decodedData, HttpHeaderParser.parseCharset(response.headers));
			} catch (UnsupportedEncodingException e) {
				// If the named charset is unknown, the raw, undecompressed bytes are read with the
				// platform default charset.
				jsonString = new String(response.data);
			}
			result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
		}else {
			result = Response.error(new ParseError(response));
		}
		return result;
	}
	
	
}
