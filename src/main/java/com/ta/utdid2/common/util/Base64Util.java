package com.ta.utdid2.common.util;

import android.util.Base64;

public class Base64Util {

    // flags as in android.util.Base64; bad input throws IllegalArgumentException
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
