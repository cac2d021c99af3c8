package com.zeus.core.impl.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 标准时间：没有服务器时间来源，取设备时间 */
    public static long getStandardTime() {
        return System.currentTimeMillis();
    }

    /** yyyyMMdd */
    public static String getDateOfYearMonthDay(long time) {
        return format("yyyyMMdd", time);
    }

    /** yyyy-MM-dd */
    public static String getDateStringOfYearMonthDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** yyyy-MM */
    public static String getDateStringOfYearMonth(long time) {
        return format("yyyy-MM", time);
    }

    /** 当前小时（0-23） */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** 今天是否周末 */
    public static boolean isHoliday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
