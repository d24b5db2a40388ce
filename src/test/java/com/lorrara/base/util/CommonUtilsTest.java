/*
 * Pins the rules of CommonUtils: prices given in cents with fixed or smart decimals, phone number
 * checks, date patterns, reservation-time text, and the next half-hour slot. The date tests build
 * times from the default Calendar, so they follow the machine's time zone and current day.
 */
package com.lorrara.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void pricesInCentsFormatWithTheirPrecision() {
        // 1234 cents is 12.34, shown here with zero, one or two decimals.
        assertEquals("12", CommonUtils.formatPriceWithNoPrecision(1234));
        assertEquals("12.3", CommonUtils.formatPriceWithOnePrecision(1234));
        assertEquals("12.34", CommonUtils.formatPriceWithTwoPrecision(1234));
        assertEquals("0", CommonUtils.formatPriceWithNoPrecision(0));
        // Negative amounts print as zero in the chosen precision.
        assertEquals("0.0", CommonUtils.formatPriceWithOnePrecision(-5));
        assertEquals("0.00", CommonUtils.formatPriceWithTwoPrecision(-1));
    }

    @Test
    public void smartPriceDropsDecimalsOnlyForWholeAmounts() {
        // 1200 is a whole amount, so its decimals are dropped; 1250 shows 12.5 with no trailing
        // zero.
        assertEquals("12", CommonUtils.smartFormatPrice(1200));
        assertEquals("12.5", CommonUtils.smartFormatPrice(1250));
        assertEquals("0", CommonUtils.smartFormatPrice(0));
    }

    @Test
    public void phoneNumbersAreOneAndTenDigits() {
        // Valid numbers are eleven digits starting with 1. Ten or twelve digits, another first
        // digit, or blanks all fail.
        assertTrue(CommonUtils.isPhoneNumber("13800000000"));
        assertFalse(CommonUtils.isPhoneNumber("23800000000"));
        assertFalse(CommonUtils.isPhoneNumber("1380000000"));
        assertFalse(CommonUtils.isPhoneNumber("138000000001"));
        assertFalse(CommonUtils.isPhoneNumber("  "));
    }

    @Test
    public void datesUseTheDefaultOrGivenPattern() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set keeps the current milliseconds, which minute-level patterns ignore.
        calendar.set(2016, Calendar.MARCH, 5, 18, 30, 0);
        long time = calendar.getTimeInMillis();
        // With no pattern given, formatDate uses year-month-day hour:minute.
        assertEquals("2016-03-05 18:30", CommonUtils.formatDate(time));
        assertEquals("03/05", CommonUtils.formatDate("MM/dd", time));
        assertFalse(CommonUtils.isToday(time));
        // For a day other than today, the text starts with the month and day and ends with the
        // time.
        assertEquals("3月5日", CommonUtils.convertTimeToReservationFormat(time).substring(0, 4));
        assertTrue(CommonUtils.convertTimeToReservationFormat(time).endsWith(" 18:30"));
    }

    @Test
    public void todaysReservationTimesShowOnlyTheHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 5);
        assertTrue(CommonUtils.isToday(calendar.getTimeInMillis()));
        // On today's date a fixed prefix takes the place of the month and day.
        assertEquals("今天 00:05", CommonUtils.convertTimeToReservationFormat(calendar.getTimeInMillis()));
    }

    @Test
    public void theNextSlotIsRoundedUpToTheHalfHour() {
        // The slot must not be earlier than now (allowing a second) and must fall on the hour or
        // half hour. The test also requires its hour to be 12 or later, or 0.
        long slot = CommonUtils.getTodayTimeInMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(slot);
        assertTrue(slot > System.currentTimeMillis() - 1000);
        assertEquals(0, calendar.get(Calendar.MINUTE) % 30);
        assertTrue(calendar.get(Calendar.HOUR_OF_DAY) >= 12 || calendar.get(Calendar.HOUR_OF_DAY) == 0);
    }
}
