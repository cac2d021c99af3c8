package com.zeus.core.impl.utils;

/**
 * 敏感词过滤。敏感词库不在本仓库中，所以不匹配任何词。
 */
public class SensitiveWordUtils {

    public static int maxMatchType = 2;

    public boolean isContainsSensitiveWord(String txt, int matchType) {
        return false;
    }
}
