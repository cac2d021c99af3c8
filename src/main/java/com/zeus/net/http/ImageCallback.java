/*
 * Receives loadImage's result: a bitmap, or a code and message.
 */
package com.zeus.net.http;

import android.graphics.Bitmap;

public interface ImageCallback {

    void onImageLoaded(Bitmap bitmap);

    void onFailed(int code, String message);
}
