package com.zeus.core.impl.utils;

public class StringUtils {

    public static boolean contain(String[] array, String str) {
        if (array == null || str == null) return false;
        for (String item : array) {
            if (str.equals(item)) return true;
        }
        return false;
    }

    /** 只含字母、数字和下划线 */
    public static boolean isNormalStr(String str) {
        return str != null && str.matches("[A-Za-z0-9_]+");
    }
}
