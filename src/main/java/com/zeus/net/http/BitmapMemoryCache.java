package com.zeus.net.http;

import android.graphics.Bitmap;
import android.util.LruCache;

/** An in-memory LRU cache of bitmaps holding at most maxBytes bytes of pixels. */
public class BitmapMemoryCache implements BitmapCache {

    private final LruCache<String, Bitmap> mCache;

    public BitmapMemoryCache(int maxBytes) {
        mCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap get(String key) {
        return mCache.get(key);
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return false;
        }
        mCache.put(key, bitmap);
        return true;
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }
}
