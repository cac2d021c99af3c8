/*
 * Passes a successful JSON body to RequestCallback.onSuccess, and reports an empty or null body as
 * onFailed(-1).
 */
package com.zeus.net.http;

import android.text.TextUtils;

import com.android.volley.Response;
import com.zeus.core.impl.base.net.RequestCallback;

class StringResponseListener implements Response.Listener<String> {

	final ApiClient owner;
	final RequestCallback callback;

	StringResponseListener(ApiClient owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		if(!TextUtils.isEmpty(response)){
			// An exception thrown inside onSuccess is caught and reported as onFailed(-2), so a
			// callback can receive a failure after its success handler has already run partway.
			try {
				if (callback != null) {
					callback.onSuccess(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onFailed(-2, "request failed:" + e.getMessage());
				}
			}
		}else if(callback != null){
			callback.onFailed(-1, "response is null.");
		}
	}

}
