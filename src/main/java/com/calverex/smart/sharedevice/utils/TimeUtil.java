package com.calverex.smart.sharedevice.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Share end times as the cloud keeps them: milliseconds since the epoch, a date's time being the
 * end of that day (local time). Months are 1..12 here.
 */
public class TimeUtil {

    public static long getCurrentTimeNumber() {
        return System.currentTimeMillis();
    }

    public static long dateToNumber(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 23, 59, 59);
        return calendar.getTimeInMillis();
    }

    /** The date of a time as yyyy-MM-dd. */
    public static String numberToDate(long number) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(number));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
