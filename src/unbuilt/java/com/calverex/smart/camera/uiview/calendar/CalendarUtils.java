/*
 * Date helpers built on java.util.Calendar and CameraUtils, in two groups. The static methods
 * parse and format yyyyMMdd strings, find day boundaries in the default time zone and test time
 * ranges. Each instance holds one Calendar for a given time zone plus the day, month and year read
 * when it was built. nextMonth, preMonth and set move that Calendar, the getCurrent methods read
 * it, and reset returns it to the build date. Months from the instance getters count from 1, while
 * set and getGapCount pass months straight to Calendar.set, which counts January as 0.
 */
package com.calverex.smart.camera.uiview.calendar;

import com.calverex.smart.camera.uiview.utils.CameraUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @deprecated 计算格式
 *
 */
@Deprecated
public class CalendarUtils {
    private static final String COMMON_TIME = "HH:mm";
    /**
     * Layout of the array from getCurrentDateArray: index 0 is the year, 1 the month and 2 the
     * day.
     */
    private static final int DAY_INDEX = 2;
    private static final int DATE_LENGTH = 3;
    private static final int HOUR_IN_DAY = 24;
    private static final int TIME_RATIO = 60;
    private static final int MILLIS_IN_SECOND = 1000;
    private Calendar calendar;
    /**
     * Captured once in the constructor and never refreshed, so reset goes back to the build date
     * even after midnight has passed.
     */
    private int theDay;
    private int theMonth;
    private int theYear;

    public CalendarUtils(){
        this(TimeZone.getDefault());
    }

    public CalendarUtils(TimeZone timeZone) {
        calendar = Calendar.getInstance(timeZone);
        theDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to store March as 3.
        theMonth = calendar.get(Calendar.MONTH) + 1;
        theYear = calendar.get(Calendar.YEAR);
    }

    /**
     * Parses with CameraUtils and reads the fields in the default zone; "20240305" gives {2024, 3,
     * 5}.
     */
    public static int[] getCurrentDateArray(String d) {
        Date date = CameraUtils.parse(d, "yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int[] ints = new int[DATE_LENGTH];
        ints[0] = c.get(Calendar.YEAR);
        ints[1] = c.get(Calendar.MONTH) + 1;
        ints[DAY_INDEX] = c.get(Calendar.DAY_OF_MONTH);
        return ints;
    }

    public static String getCurrentDayString() {
        return CameraUtils.getNow("yyyyMMdd");
    }

    /**
     * Today in the given zone, which can differ from the default-zone date near midnight.
     */
    public static String getCurrentDayString(TimeZone timeZone) {
        return CameraUtils.format(new Date(), "yyyyMMdd", timeZone);
    }

    public static long getCurrentDayTime(String date, String pattern) {
        Date date1 = CameraUtils.parse(date, pattern);
        Calendar c = Calendar.getInstance();
        c.setTime(date1);
        return c.getTimeInMillis();
    }

    public static int getHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Formats the instant as 24-hour HH:mm in the default time zone.
     */
    public static synchronized String getHourMinute(long millis) {
        return (new SimpleDateFormat(COMMON_TIME)).format(millis);
    }

    /**
     * Start of the next local day in milliseconds, used as an exclusive end for the day containing
     * v.
     */
    public static long getTodayEnd(long v) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(v));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    public static long getTodayStart(long v) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(v));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Local midnight of the date as epoch seconds, cut down to an int after dividing by 1000.
     */
    public static int getTodayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return (int) (c.getTimeInMillis() / MILLIS_IN_SECOND);
    }

    /**
     * Last second of the local day: next midnight in seconds minus 1.
     */
    public static int getTodayEnd(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DATE, 1);
        return (int) (c.getTimeInMillis() / MILLIS_IN_SECOND) - 1;
    }

    /**
     * The following day is returned only when CameraUtils.compareDaies(today, nextDay) is true;
     * otherwise the result is null.
     */
    public static String nextDay(String date) {
        Date day = CameraUtils.parse(date, "yyyyMMdd");
        day = CameraUtils.addDay(day, 1);
        Date today = Calendar.getInstance().getTime();
        if (null != day && compareDayToDay(today, day)) {
            return CameraUtils.format(day, "yyyyMMdd");
        }
        return null;
    }

    /**
     * Reformats "20240305" as "2024-03-05", and gives an empty string when parsing fails.
     */
    public static String parseDay(String date) {
        Date day = CameraUtils.parse(date, "yyyyMMdd");
        if (null == day) return "";
        return new SimpleDateFormat("yyyy-MM-dd").format(day);
    }

    /**
     * Returns null when the input cannot be parsed, otherwise the previous day as yyyyMMdd.
     */
    public static String preDay(String date) {
        Date day = CameraUtils.parse(date, "yyyyMMdd");
        if (null == day) return null;
        day = CameraUtils.addDay(day, -1);
        return CameraUtils.format(day, "yyyyMMdd");
    }

    public static boolean compareDayToDay(Date before, Date late) {
        return CameraUtils.compareDaies(before, late);
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7, so the result is 0 for Sunday up to 6 for Saturday;
     * the day of month is set back after the lookup.
     */
    public int getCurrentFirstWeekdayOfMoth() {
        int date = getCurrentDate();
        calendar.set(Calendar.DATE, 1);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.set(Calendar.DATE, date);
        return weekday - 1;

    }

    public int getCurrentDate() {
        return calendar.get(Calendar.DATE);
    }

    public int getCurrentMaxNumOfMonth() {
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * Days from the end date to the start date, positive when the start is later; the Calendar's
     * current date is saved first and restored afterwards.
     */
    public int getGapCount(int startYear, int startMonth, int starDay,
                           int endYear, int endMonth, int endDay) {
        int tempYear = getCurrentYear();
        int tempMonth = getCurrentMonth();
        int tempDate = getCurrentDate();

        // Months go to Calendar.set unchanged, so callers must pass them counting from 0.
        calendar.set(startYear, startMonth, starDay, 0, 0, 0);
        long startSecends = calendar.getTime().getTime();
        calendar.set(endYear, endMonth, endDay, 0, 0, 0);
        long endSecends = calendar.getTime().getTime();
        // Rounding absorbs an hour gained or lost at a daylight-saving change, so whole days stay
        // exact.
        long seconds = Math.round((startSecends - endSecends) / (double) (1000 * 60 * 60 * HOUR_IN_DAY));
        // getCurrentMonth counts from 1, so 1 is taken off to restore the Calendar's own 0-based
        // month.
        calendar.set(tempYear, tempMonth - 1, tempDate);
        return (int) seconds;
    }

    public int getCurrentMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getCurrentYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getToday() {
        return theDay;
    }

    public int getTomonth() {
        return theMonth;
    }

    public int getToyear() {
        return theYear;
    }

    public void nextMonth() {
        calendar.add(Calendar.MONTH, 1);
    }

    public void preMonth() {
        calendar.add(Calendar.MONTH, -1);
    }

    public void printCalendar() {
    }

    /**
     * Returns the Calendar to the date captured in the constructor.
     */
    public void reset() {
        calendar.set(theYear, theMonth-1, theDay);
        printCalendar();
    }

    public void set(int year, int month, int date) {
        calendar.set(year, month, date);
    }

    public static long getCurrentTimeMillSeconds() {
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }

    /**
     * The long cast makes the product long, so 3,000,000 seconds gives 3,000,000,000 ms without
     * int overflow.
     */
    public static synchronized String getHourMinuteSeconds(int second) {
        return CameraUtils.timeFormat(second * (long) MILLIS_IN_SECOND);
    }

    /**
     * Both ends count as inside the range.
     */
    public static boolean isCurrentTimeArea(long tm, long startTime, long endtime) {
        if (tm >= startTime && tm <= endtime) {
            return true;
        }
        return false;
    }


}
