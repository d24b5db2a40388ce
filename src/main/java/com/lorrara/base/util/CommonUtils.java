/*
 * Static helpers for date text, prices stored as integer hundredths, string checks and random
 * nonces. Dates use the device's default locale and time zone. Price helpers divide by 100 and
 * print through shared DecimalFormat instances with their default half-even rounding.
 */
package com.lorrara.base.util;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class CommonUtils {

    private static final NumberFormat wholeFormat = new DecimalFormat("#0");
    private static final NumberFormat oneDecimalFormat = new DecimalFormat("#0.0");
    private static final NumberFormat twoDecimalFormat = new DecimalFormat("#0.00");

    private static final SecureRandom secureRandom = new SecureRandom();
    private static DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();

    /**
     * Falls back to the pattern yyyy-MM-dd HH:mm and to the shared default symbols when either
     * argument is null or empty; a new formatter per call keeps SimpleDateFormat, which is not
     * thread-safe, from being shared.
     */
    private static String formatWithPattern(String pattern, DateFormatSymbols symbols, long timeInMillis) {
        String realPattern = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern;
        DateFormatSymbols formatSymbols = (symbols == null) ? dateFormatSymbols : symbols;
        return new SimpleDateFormat(realPattern, formatSymbols).format(timeInMillis);
    }

    /**
     * @param timeInMillis absolute time in milliseconds
     * @return formatted time
     */
    public static String convertTimeToReservationFormat(long timeInMillis) {
        // Times on today's date get a fixed prefix and only hours and minutes; any other day also
        // shows month, day and weekday.
        if (isToday(timeInMillis)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            format.setTimeZone(TimeZone.getDefault());
            return "今天 " + format.format(timeInMillis);
        }
        SimpleDateFormat format = new SimpleDateFormat("M月d日 E HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(timeInMillis);
    }

    public static String formatDate(long timeInMillis) {
        return formatWithPattern(null, null, timeInMillis);
    }

    public static String formatDate(String pattern, long timeInMillis) {
        return formatWithPattern(pattern, null, timeInMillis);
    }

    public static String formatPriceWithNoPrecision(int price) {
        // Zero or less prints 0; otherwise half-even rounding applies, so 250 hundredths, which is
        // 2.5, prints 2.
        return price <= 0 ? "0" : wholeFormat.format(price / 100d);
    }

    public static String formatPriceWithOnePrecision(int price) {
        return price <= 0 ? "0.0" : oneDecimalFormat.format(price / 100d);
    }

    public static String formatPriceWithTwoPrecision(int price) {
        // For example, 1999 prints 19.99 and 5 prints 0.05.
        return price <= 0 ? "0.00" : twoDecimalFormat.format(price / 100d);
    }

    /**
     * Rounds the current time up to the next slot. Before noon it gives 12:00 today, otherwise the
     * next half or whole hour: 14:10 gives 14:30, 14:45 gives 15:00, and 23:40 gives the midnight
     * that starts tomorrow.
     */
    public static long getTodayTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour < 12) {
            calendar.set(year, month, day, 12, 0, 0);
        } else {
            if (minute < 30) {
                calendar.set(year, month, day, hour, 30, 0);
            } else {
                if (hour == 23) {
                    calendar.set(year, month, day, 0, 0, 0);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    calendar.set(year, month, day, hour + 1, 0, 0);
                }
            }
        }
        return calendar.getTimeInMillis();
    }

    public static boolean isEmpty(CharSequence input) {
        return isEmpty(input, true);
    }

    public static boolean isEmpty(CharSequence input, boolean checkTrimmed) {
        if (null == input) {
            return true;
        }
        // With trimming, input made only of whitespace counts as empty.
        return (checkTrimmed ? TextUtils.getTrimmedLength(input) : input.length()) == 0;
    }

    public static boolean isPhoneNumber(CharSequence number) {
        // Matches only 11-character strings: a 1 followed by exactly ten digits.
        return !isEmpty(number) && Pattern.matches("1(\\d){10}", number);
    }

    public static boolean isToday(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Both dates are read in the default time zone, so the result follows the device's local
        // calendar day.
        calendar.setTimeInMillis(timeInMillis);
        calendar.setTimeZone(TimeZone.getDefault());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return nowYear == year && nowMonth == month && nowDay == day;
    }

    public static String randomNonce() {
        // Takes the first 20 characters of a 130-bit random number written in base 32.
        return new BigInteger(130, secureRandom).toString(32).substring(0, 20);
    }

    public static String smartFormatPrice(int price) {
        if (price <= 0) {
            return "0";
        }
        double realPrice = price / (100d);
        // Whole amounts drop the decimal: 300 gives 3, while 250 gives 2.5.
        if ((price % 100) > 0) {
            return oneDecimalFormat.format(realPrice);
        }
        return String.valueOf((int) realPrice);
    }

}
