package com.zeus.remoteconfig.internal.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 远端配置-比较运算的数值检测
 */
public final class ConfigValueUtils {

    public static boolean isFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Pattern.compile("-?([0-9]+\\.?[0-9]*|\\.[0-9]+)").matcher(value).matches();
    }

    public static boolean isLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return Pattern.compile("-?[0-9]+").matcher(value).matches();
    }
}
