/*
 * Holds the process-wide bitmap cache and its Volley adapter, creating both on the first
 * getImageCache call; release only clears entries and keeps both objects for reuse.
 */
package com.zeus.net.http;

import com.android.volley.toolbox.ImageLoader;

public class ImageCacheHolder {

    static BitmapCache cache = null;
	private static ImageLoader.ImageCache imageCache = null;
		
	public static void clearCache(){
		if(cache != null){
			cache.clear();
		}
	}
	
	public static void release(){
		clearCache();
	}
	
	public static ImageLoader.ImageCache getImageCache(){
		if(cache == null){
			// Builds the cache lazily with 256 * 1024 = 262144 passed as its size limit.
			cache = new BitmapMemoryCache(256 * 1024);
		}
		if(imageCache == null){
			imageCache = new BitmapCacheAdapter();
		}
		return imageCache;
	}
	
}
