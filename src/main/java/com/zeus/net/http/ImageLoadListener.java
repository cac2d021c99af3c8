/*
 * Forwards Volley image results to an ImageCallback; with a null callback both paths do nothing.
 */
package com.zeus.net.http;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zeus.log.api.LogUtils;

class ImageLoadListener implements ImageLoader.ImageListener {

	final ApiClient owner;
	final ImageCallback callback;

	ImageLoadListener(ApiClient owner, ImageCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(callback != null){
			int httpCode = -1;
			String errorMessage = "";
			if (error != null) {
				// -1 is used when no HTTP response came back; getMessage may return null.
				httpCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;
				errorMessage = error.getMessage();
			}
			callback.onFailed(httpCode, errorMessage);
		}

	}

	@Override
	public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
		if(container != null){
			LogUtils.d(ApiClient.TAG, "[loadImage onResponse] Bitmap="+container.getBitmap()+",isImmediate="+isImmediate);
			// On a cache miss ImageLoader first calls onResponse immediately with a null bitmap,
			// so null bitmaps are skipped and the callback fires only once the image is ready.
			if(container.getBitmap() != null && callback != null){
				callback.onImageLoaded(container.getBitmap());
			}
		}
	}

}
