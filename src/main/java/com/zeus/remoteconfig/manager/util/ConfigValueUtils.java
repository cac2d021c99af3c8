/*
 * Classifies config value strings by shape, using a case-insensitive boolean check and regex-based
 * number checks; null or empty input never matches.
 */
package com.zeus.remoteconfig.manager.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 远端配置-value 类型检测
 */
public final class ConfigValueUtils {

    public static boolean isBoolean(String value) {
        return !TextUtils.isEmpty(value)
                && ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
    }

    public static boolean isDecimal(String value) {
        if(TextUtils.isEmpty(value)) {
            return false;
        }
        // Accepts digits with at most one dot anywhere and no sign: "3.14", "12" and ".5" match,
        // while "-1" and "1.2.3" do not.
        return Pattern.compile("[0-9]*(\\.?)[0-9]*").matcher(value).matches();
    }

    public static boolean isInteger(String value) {
        if(TextUtils.isEmpty(value)) {
            return false;
        }
        return Pattern.compile("[0-9]+").matcher(value).matches();
    }

}
