/*
 * Date helpers for a month-calendar view, in two layers. Static methods convert between yyyyMMdd
 * strings, Date objects and epoch milliseconds or seconds, mostly through CameraUtils and the
 * default time zone. An instance holds one Calendar cursor for paging through months and records
 * today's day, month and year at construction so that reset can return the cursor there. Every
 * instance method reads or moves that one cursor, so results depend on where earlier calls left
 * it.
 */
package com.calverex.smart.camera.panelimpl.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public class CalendarUtils {
    private static final String COMMON_TIME = "HH:mm";
    private static final int MILLIS_IN_SECOND = 1000;
    private static final int HOUR_IN_DAY = 24;
    private static final int TIME_RATIO = 60;
    /**
     * Today's date as seen in the constructor's zone, with the month 1-based; none of the three
     * changes after construction.
     */
    private int theDay;

    private int theMonth;

    private int theYear;

    private static final int DATE_LENGTH = 3;

    private static final int STR_YEAR_END = 4;

    private static final int DAY_SPLIT_NUM = 2;

    private static final int DAY_INDEX = 2;

    /**
     * Cursor moved by nextMonth, preMonth, set and reset; getGapCount borrows it and restores its
     * date afterwards.
     */
    private Calendar calendar;

    public CalendarUtils() {
        this(TimeZone.getDefault());
    }

    public CalendarUtils(TimeZone timeZone) {
        calendar = Calendar.getInstance(timeZone);

        theDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, so 1 is added here and subtracted again in reset.
        theMonth = calendar.get(Calendar.MONTH) + 1;
        theYear = calendar.get(Calendar.YEAR);
    }

    public static String getCurrentDayString(TimeZone timeZone) {
        // Formats in the given zone, unlike the no-argument overload, which uses the default zone.
        return CameraUtils.format(new Date(), "yyyyMMdd", timeZone);
    }

    public static long getCurrentTimeMillSeconds() {
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }

    public static String getCurrentDayString() {
        return CameraUtils.getNow("yyyyMMdd");
    }

    public static long getCurrentDayTime(String strDate, String pattern) {
        Date date1 = CameraUtils.parse(strDate, pattern);
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(date1);
        return ca1.getTimeInMillis();
    }

    /**
     * The last two characters are the day, so a string ending in "07" gives 7; strings shorter
     * than two characters or with a non-digit tail throw.
     */
    public static int getDay(String date) {
        return Integer.parseInt(date.substring(date.length() - DAY_SPLIT_NUM));
    }

    public static String parseDay(String date) {
        // CameraUtils.parse returns null on a mismatch, which becomes an empty string here.
        Date time = CameraUtils.parse(date, "yyyyMMdd");
        if (time == null)
            return "";

        SimpleDateFormat fmat = new SimpleDateFormat("yyyy-MM-dd");
        return fmat.format(time);
    }

    public static int getHour(long time) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(new Date(time));
        return ca1.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Local midnight at the start of the day containing the given millis, in the default zone.
     */
    public static long getTodayStart(long date) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(new Date(date));
        ca1.set(Calendar.HOUR_OF_DAY, 0);
        ca1.set(Calendar.MINUTE, 0);
        ca1.set(Calendar.SECOND, 0);
        ca1.set(Calendar.MILLISECOND, 0);
        return ca1.getTimeInMillis();
    }

    /**
     * Returns epoch seconds of local midnight; MILLISECOND is not cleared, but the leftover
     * milliseconds vanish in the integer division by 1000.
     */
    public static int getTodayStart(Date strDateKey) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(strDateKey);
        ca1.set(Calendar.HOUR_OF_DAY, 0);
        ca1.set(Calendar.MINUTE, 0);
        ca1.set(Calendar.SECOND, 0);
        return (int) (ca1.getTimeInMillis() / MILLIS_IN_SECOND);
    }

    /**
     * Last second of the local day, computed as next midnight in seconds minus one: a 24-hour day
     * starting at second S ends at S + 86399.
     */
    public static int getTodayEnd(Date strDateKey) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(strDateKey);
        ca1.set(Calendar.HOUR_OF_DAY, 0);
        ca1.set(Calendar.MINUTE, 0);
        ca1.set(Calendar.SECOND, 0);
        ca1.add(Calendar.DAY_OF_MONTH, 1);
        return (int) (ca1.getTimeInMillis() / MILLIS_IN_SECOND) - 1;
    }

    /**
     * Unlike the Date overload, this returns the next day's midnight in milliseconds, not the last
     * moment of the given day.
     */
    public static long getTodayEnd(long date) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(new Date(date));
        ca1.set(Calendar.HOUR_OF_DAY, 0);
        ca1.set(Calendar.MINUTE, 0);
        ca1.set(Calendar.SECOND, 0);
        ca1.set(Calendar.MILLISECOND, 0);
        ca1.add(Calendar.DAY_OF_MONTH, 1);
        return ca1.getTimeInMillis();
    }

    public void reset() {
        // Moves the cursor back to the date captured at construction, converting the month back to
        // 0-based.
        calendar.set(theYear, theMonth - 1, theDay);
        printCalendar();
    }

    /**
     * Briefly moves the cursor to day 1 to read its weekday, then restores the day; the result
     * runs from 0 for Sunday to 6 for Saturday.
     */
    public int getCurrentFirstWeekdayOfMoth() {
        int date = getCurrentDate();
        calendar.set(Calendar.DATE, 1);
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.set(Calendar.DATE, date);
        return week;
    }

    public int getCurrentMaxNumOfMonth() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentDate() {
        return calendar.get(Calendar.DATE);
    }

    public int getCurrentMonth() {
        return (calendar.get(Calendar.MONTH) + 1);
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
     * The month is 0-based here, unlike the 1-based result of getCurrentMonth.
     */
    public void set(int year, int month, int day) {
        calendar.set(year, month, day);
    }

    /**
     * Takes the third and fourth characters from the end, so a string ending in "0715" gives 7.
     */
    public static int getMonth(String date) {
        return Integer.parseInt(date.substring(date.length() - STR_YEAR_END, date.length() - DAY_SPLIT_NUM));
    }

    /**
     * Everything before the last four characters, so the year need not be exactly four digits.
     */
    public static int getYear(String date) {
        return Integer.parseInt(date.substring(0, date.length() - STR_YEAR_END));
    }

    /**
     * Returns {year, 1-based month, day}; a string that fails to parse hands null to setTime,
     * which throws.
     */
    public static int[] getCurrentDateArray(String date) {
        int result[] = new int[DATE_LENGTH];
        Date time = CameraUtils.parse(date, "yyyyMMdd");
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(time);
        result[0] = ca1.get(Calendar.YEAR);
        result[1] = ca1.get(Calendar.MONTH) + 1;
        result[DAY_INDEX] = ca1.get(Calendar.DAY_OF_MONTH);
        return result;
    }

    /**
     * Returns the next day's string only while that day's midnight is already past: yesterday's
     * date yields today, while today's or any later date yields null, as an unparsable date does.
     */
    public static String nextDay(String date) {
        Date t = CameraUtils.parse(date, "yyyyMMdd");
        t = CameraUtils.addDay(t, 1);
        Date now = Calendar.getInstance().getTime();
        if (t == null || !compareDayToDay(now, t))
            return null;

        return CameraUtils.format(t, "yyyyMMdd");
    }

    /**
     * Returns null for an unparsable date; otherwise the previous day, with Calendar crossing
     * month and year borders.
     */
    public static String preDay(String date) {
        Date t = CameraUtils.parse(date, "yyyyMMdd");
        if (t == null)
            return null;

        return CameraUtils.format(CameraUtils.addDay(t, -1), "yyyyMMdd");
    }

    public static boolean compareDayToDay(Date day1, Date day2) {
        return CameraUtils.compareDaies(day1, day2);
    }

    /**
     * Months are 0-based, as in Calendar.set. Returns d1 minus d2 in whole days, rounded so that
     * an hour gained or lost at a daylight-saving change does not cost a day; one day is
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. The cursor date is restored afterwards.
     */
    public int getGapCount(int year1, int month1, int day1, int year2, int month2, int day2) {
        // The cursor's date is saved because the cursor is reused for both conversions below.
        int year, month, day;
        year = getCurrentYear();
        month = getCurrentMonth();
        day = getCurrentDate();

        // Hour, minute and second are zeroed but the milliseconds keep the cursor's leftover
        // value, which is the same in both sets and cancels in d1 - d2.
        calendar.set(year1, month1, day1, 0, 0, 0);
        Date time1 = calendar.getTime();
        long d1 = time1.getTime();

        calendar.set(year2, month2, day2, 0, 0, 0);
        Date time2 = calendar.getTime();
        long d2 = time2.getTime();

        calendar.set(year, month - 1, day);

        // Across a spring-forward change the gap is 23 hours, 82,800,000 ms, which is about 0.958
        // days and rounds to 1.
        return (int) Math.round((d1 - d2) / (double) (HOUR_IN_DAY * TIME_RATIO * TIME_RATIO * MILLIS_IN_SECOND));
    }

    /**
     * The argument is epoch milliseconds despite its name, shown as local HH:mm.
     */
    public static synchronized String getHourMinute(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat(COMMON_TIME);
        return sdf.format(second);
    }

    /**
     * Scales seconds to milliseconds in long arithmetic so large inputs do not overflow int; the
     * result is a clock time in the default zone, so 3661 shows 01:01:01 only where the zone
     * offset is zero.
     */
    public static synchronized String getHourMinuteSeconds(int second) {
        return CameraUtils.timeFormat((long) second * (long) MILLIS_IN_SECOND);
    }

    /**
     * Both bounds are inclusive.
     */
    public static boolean isCurrentTimeArea(long currentTimeMillis, long startTimeMillis, long stopTimeMillis) {
        return currentTimeMillis >= startTimeMillis && currentTimeMillis <= stopTimeMillis;
    }

}
