package com.zeus.core.impl.utils;

public class NumberUtils {

    /** 是否由数字组成（非负整数） */
    public static boolean isNumber(String str) {
        if (str == null || str.isEmpty()) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }
}
