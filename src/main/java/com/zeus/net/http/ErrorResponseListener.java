/*
 * Turns a failed JSON request into RequestCallback.onFailed, with the HTTP status when a response
 * arrived and -1 otherwise.
 */
package com.zeus.net.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zeus.core.impl.base.net.RequestCallback;

class ErrorResponseListener implements Response.ErrorListener {

	final ApiClient owner;
	final RequestCallback callback;
	final String url;

	ErrorResponseListener(ApiClient owner, RequestCallback callback,
			String url) {
		this.owner = owner;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) {
			// With no response, for example when no connection was made, this gives onFailed(-1,
			// "onErrorResponse,url=" + url + ",msg=" + Volley's message), and that message may be
			// null.
			callback.onFailed(error.networkResponse != null ? error.networkResponse.statusCode : -1,
					"onErrorResponse,url=" + url + ",msg=" + error.getMessage());
		}
	}

}
