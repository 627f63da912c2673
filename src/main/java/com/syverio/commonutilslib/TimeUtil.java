package com.syverio.commonutilslib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：按格式把毫秒时间戳转成文字、把文字解析回毫秒，以及取当前时间。
 * 除 formatDateTime 取秒外，时间戳参数都是毫秒。
 */
public final class TimeUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private TimeUtil() {
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(String pattern, long millis) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(String pattern, long millis) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatByPattern(String pattern, long millis) {
        return format(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String millisToDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String i(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** 秒级时间戳转 yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long seconds) {
        return format(seconds * 1000L, DATE_TIME_PATTERN);
    }

    /** 按格式解析为毫秒，解析失败返回 0 */
    public static long parseToMillis(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long t(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long e() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String currentTimeText() {
        return format(System.currentTimeMillis(), DATE_TIME_PATTERN);
    }

    public static String getCurrentDateTime() {
        return format(System.currentTimeMillis(), DATE_TIME_PATTERN);
    }

    public static String getCurrentDate() {
        return format(System.currentTimeMillis(), DATE_PATTERN);
    }

    public static String getTodayDate() {
        return format(System.currentTimeMillis(), DATE_PATTERN);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 到 12 */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 1 到 12 */
    public static int getMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 消息时间：同一天只显示 HH:mm，前一天显示"昨天 HH:mm"，同一年显示 MM-dd HH:mm，更早的显示 yyyy-MM-dd HH:mm。
     */
    public static String p(long now, long millis) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format(millis, "HH:mm");
        }
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return format(millis, "HH:mm");
            }
            if (days == 1) {
                return "昨天 " + format(millis, "HH:mm");
            }
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "yyyy-MM-dd HH:mm");
    }
}
