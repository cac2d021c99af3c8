/*
 * A string-keyed bitmap store that the image loader reads and writes through ImageCacheHolder.
 */
package com.zeus.net.http;

import android.graphics.Bitmap;

public interface BitmapCache {

    Bitmap get(String key);

    boolean put(String key, Bitmap bitmap);

    void clear();
}
