package com.zeus.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zeus.realname.impl.certification.IdCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IdCardUtilsTest {

    private static String birthday(int yearsAgo, int daysLater) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -yearsAgo);
        calendar.add(Calendar.DAY_OF_MONTH, daysLater);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    @Test
    public void idNumbersAndAges() {
        assertTrue(IdCardUtils.isValid("11010519491231002X"));
        assertTrue(IdCardUtils.isValid("11010519491231002x"));
        assertFalse(IdCardUtils.isValid("110105194912310021")); // check character
        assertFalse(IdCardUtils.isValid("110105200002300023")); // 30 February, check character right
        assertFalse(IdCardUtils.isValid("11010519491231002"));
        assertFalse(IdCardUtils.isValid(null));

        assertEquals(18, IdCardUtils.getAgeFromBirthday(birthday(18, 0)));
        assertEquals(17, IdCardUtils.getAgeFromBirthday(birthday(18, 1)));
        assertEquals(-1, IdCardUtils.getAgeFromBirthday(birthday(0, 1)));
        assertEquals(-1, IdCardUtils.getAgeFromBirthday("1990-1-1"));
        assertEquals(IdCardUtils.getAgeFromBirthday("19491231"), IdCardUtils.getAgeFromIdNumber("11010519491231002X"));
        assertEquals(-1, IdCardUtils.getAgeFromIdNumber("110105194912310021"));
    }
}
