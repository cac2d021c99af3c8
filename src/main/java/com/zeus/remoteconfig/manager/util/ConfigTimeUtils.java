/*
 * Reads parts of the current device-local date and time as plain ints for remote-config
 * conditions. Most getters format the current instant with a one-field SimpleDateFormat pattern
 * and parse the digits, falling back to 0 if the text is not all digits. The weekday getter
 * instead uses Calendar and renumbers the days so Monday is 1 and Sunday is 7.
 */
package com.zeus.remoteconfig.manager.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 远端配置-日期、时间工具类
 */
public class ConfigTimeUtils {

    /**
     * 获取天
     *
     * @return 1 ~ 31
     */
    public static int getDayOfMonth() {
        // Uses the device's default time zone; Locale.US keeps the digits ASCII and the calendar Gregorian.
        SimpleDateFormat date = new SimpleDateFormat("dd", Locale.US);
        String value = date.format(new Date(System.currentTimeMillis()));
        int day = 0;
        // The zero-padded text passes isInteger and parses normally; for example, the 7th formats
        // as "07" and yields 7.
        if(!TextUtils.isEmpty(value) && ConfigValueUtils.isInteger(value)) {
            day = Integer.valueOf(value);
        }
        return day;
    }

    /**
     * 获取小时
     *
     * @return 0 ~ 23
     */
    public static int getHourOfDay() {
        // "HH" is the 24-hour clock, so 3 pm formats as "15" and yields 15.
        SimpleDateFormat date = new SimpleDateFormat("HH", Locale.US);
        String value = date.format(new Date(System.currentTimeMillis()));
        int hour = 0;
        if(!TextUtils.isEmpty(value) && ConfigValueUtils.isInteger(value)) {
            hour = Integer.valueOf(value);
        }
        return hour;
    }

    /**
     * 获取分钟
     *
     * @return 0 ~ 59
     */
    public static int getMinute() {
        SimpleDateFormat date = new SimpleDateFormat("mm", Locale.US);
        String value = date.format(new Date(System.currentTimeMillis()));
        int minute = 0;
        if(!TextUtils.isEmpty(value) && ConfigValueUtils.isInteger(value)) {
            minute = Integer.valueOf(value);
        }
        return minute;
    }

    /**
     * 获取月
     *
     * @return 1 ~ 12
     */
    public static int getMonth() {
        SimpleDateFormat date = new SimpleDateFormat("MM", Locale.US);
        String value = date.format(new Date(System.currentTimeMillis()));
        int month = 0;
        if(!TextUtils.isEmpty(value) && ConfigValueUtils.isInteger(value)) {
            month = Integer.valueOf(value);
        }
        return month;
    }

    /**
     * 获取今天是本周几
     *
     * @return 1 ~ 7
     */
    public static int getDayOfWeek() {
        // Calendar.getInstance uses the default time zone and locale, matching the time zone the
        // SimpleDateFormat getters above use.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7. Sunday is moved to 7 and the rest
        // shift down by one, so Monday (2) becomes 1 and Saturday (7) becomes 6.
        if (dayWeek == Calendar.SUNDAY) {
            //星期天
            dayWeek = 7;
        } else {
            //星期一 ~ 星期六
            dayWeek -= 1;
        }
        return dayWeek;
    }

    /**
     * 获取年
     */
    public static int getYear() {
        SimpleDateFormat date = new SimpleDateFormat("yyyy", Locale.US);
        String value = date.format(new Date(System.currentTimeMillis()));
        int year = 0;
        if(!TextUtils.isEmpty(value) && ConfigValueUtils.isInteger(value)) {
            year = Integer.valueOf(value);
        }
        return year;
    }
}
