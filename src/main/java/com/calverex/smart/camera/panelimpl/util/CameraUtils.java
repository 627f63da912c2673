/*
 * Static date formatting and parsing helpers built on SimpleDateFormat and Calendar, used by
 * CalendarUtils. Each call creates its own SimpleDateFormat, so no formatter instance is shared
 * between calls. Null dates format to an empty string, unparsable strings parse to null, and
 * addDay passes a null date through, so callers can chain them and check for null once.
 */
package com.calverex.smart.camera.panelimpl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@SuppressWarnings("PMD.UnnecessaryConstructor")
@Deprecated
public final class CameraUtils {
    public static final String FORMAT_ONE = "yyyyMMdd";
    /**
     * Default pattern for the one-argument format and parse overloads.
     */
    public static final String FORMAT_SHORT = "yyyy-MM-dd";

    public static Date addDay(Date date, int d) {
        if (null == date)
            return null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add rolls over months and years, so adding 1 to a month's last day lands on the first of
        // the next month.
        calendar.add(Calendar.DAY_OF_MONTH, d);
        return calendar.getTime();
    }

    public static String getDatePattern() {
        return FORMAT_SHORT;
    }

    /**
     * True only when day1 is strictly later than day2; a null day1 throws.
     */
    public static boolean compareDaies(Date day1, Date day2) {
        return day1.after(day2);
    }

    public static String format(Date date) {
        return format(date, getDatePattern());
    }

    public static String format(Date date, String pattern) {
        return date != null ? new SimpleDateFormat(pattern).format(date) : "";
    }

    public static String getNow(String format) {
        return format(new Date(), format);
    }

    /**
     * Prints the stack trace and returns null on a mismatched string; SimpleDateFormat is lenient
     * by default, so out-of-range fields such as month 13 roll over instead of failing.
     */
    public static Date parse(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parse(String date) {
        return parse(date, getDatePattern());
    }

    /**
     * Despite the parameter name, the value is milliseconds, shown as a time of day in the default
     * zone.
     */
    public static String timeFormat(long second) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        String result = f.format(new Date(second));
        return result;
    }

    /**
     * Only month and day are zero-padded: year 7, month 3, day 5 gives "70305".
     */
    public static String getDayString(int year, int month, int date) {
        StringBuilder builder = new StringBuilder();
        builder.append(CameraUtils.getYearMonthString(year, month));
        if (date < 10) {
            builder.append("0");
        }
        builder.append(String.valueOf(date));
        return builder.toString();
    }

    public static String getYearMonthString(int year, int month) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(year));
        if (month < 10) {
            builder.append("0");

        }
        builder.append(String.valueOf(month));
        return builder.toString();
    }

    /**
     * Local midnight of the given millis, built from a GregorianCalendar in the default zone.
     */
    public static long getTodayStart(long createTime) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(createTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private CameraUtils() {
    }

    /**
     * The formatter's zone is set before formatting, so the text shows the wall clock of that zone
     * rather than the default.
     */
    public static String format(Date date, String formatDate, TimeZone timeZone) {
        String result = "";
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(formatDate);
            formatter.setTimeZone(timeZone);
            result = formatter.format(date);
        }
        return result;
    }
}
