package com.zeus.core.impl.utils;

import android.util.Base64;

public class Base64Utils {

    /** @throws IllegalArgumentException 不是Base64数据时 */
    public static byte[] decode(String data) {
        if (data == null) return null;
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        if (data == null) return null;
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
