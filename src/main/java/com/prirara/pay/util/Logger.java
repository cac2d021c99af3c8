package com.prirara.pay.util;

import com.zeus.log.api.LogUtils;

/** 充值模块日志 */
public class Logger {

    public static void log(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable e) {
        LogUtils.i(tag, msg + " " + e);
    }

    public static void error(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        LogUtils.e(tag, msg, e);
    }
}
