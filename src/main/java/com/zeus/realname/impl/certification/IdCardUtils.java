package com.zeus.realname.impl.certification;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Resident id numbers (GB 11643, 18 characters): 6 digits of region, the birth date yyyyMMdd, 3 digits of sequence
 * and a check character computed from the first 17, and the age they give.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARACTERS = "10X98765432";

    /** True for 17 digits, then a digit or X matching the check, holding a real birth date not in the future. */
    public static boolean isValid(String idNumber) {
        if (TextUtils.isEmpty(idNumber) || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARACTERS.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17))
                && getAgeFromBirthday(idNumber.substring(6, 14)) >= 0;
    }

    /** The age in whole years of a valid id number's holder, -1 for an id number that is not valid. */
    public static int getAgeFromIdNumber(String idNumber) {
        return isValid(idNumber) ? getAgeFromBirthday(idNumber.substring(6, 14)) : -1;
    }

    public static int getAge(String idCard) {
        return getAgeFromIdNumber(idCard);
    }

    /** The age in whole years today of one born on birthday (yyyyMMdd), -1 for a date that is not real or is in the future. */
    public static int getAgeFromBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday) || !birthday.matches("\\d{8}")) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            return -1;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar today = Calendar.getInstance();
        if (born.after(today) || born.get(Calendar.YEAR) < 1900) {
            return -1;
        }
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
