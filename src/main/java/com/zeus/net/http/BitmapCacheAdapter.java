/*
 * Bridges Volley's image-cache calls to ImageCacheHolder's shared BitmapCache; while that field is
 * null, puts are dropped and gets miss.
 */
package com.zeus.net.http;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

final class BitmapCacheAdapter implements ImageLoader.ImageCache {

	@Override
	public void putBitmap(String key, Bitmap value) {
		if(ImageCacheHolder.cache != null){
			ImageCacheHolder.cache.put(key, value);
		}
	}

	@Override
	public Bitmap getBitmap(String key) {
		return ImageCacheHolder.cache != null ? ImageCacheHolder.cache.get(key) : null;
	}

}
