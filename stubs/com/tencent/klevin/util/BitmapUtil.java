// Stand-in for the Klevin SDK's com.tencent.klevin.util.BitmapUtil (vendor SDK, not rebuilt): fetches no image;
// every icon is a plain grey square.
package com.tencent.klevin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap loadBitmap(String url, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }
}
