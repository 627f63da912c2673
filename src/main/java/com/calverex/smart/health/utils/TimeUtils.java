/*
 * Date helpers built on SimpleDateFormat with the default locale and Calendar in the default time
 * zone, with a new formatter made on each call. String dates go through getStampTime via the
 * getStamp* wrappers, and the month, week and weekday helpers all build on getStampDay. An empty
 * or unparsable date therefore becomes timestamp 0 instead of an error.
 */
package com.calverex.smart.health.utils;

import android.text.TextUtils;

import com.calverex.smart.health.bean.model.WeekItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtils {
    /**
     * Returns completed years up to now, or -1 for a future birthday. The year difference drops by
     * one while this year's birthday is still ahead: with today in month 3, day 10 and a birthday
     * in month 3, day 15 from 24 years back, the result is 23.
     */
    public static int getAgeByBirthday(long birthday) {
        Calendar cal = Calendar.getInstance();
        // 生日晚于当前时间
        if (cal.getTimeInMillis() < birthday) {
            return -1;
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(getTimeDate(birthday));
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    public static String getDateDay(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    public static String getDateHour(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Returns each yyyyMM from begin's month through end's month inclusive. min moves to day 1 and
     * max to day 2 of their months, so the loop, which stops once curr reaches max, still emits
     * end's month. Begin in month 3 and end in month 5 of one year give three entries. An end
     * month before begin's gives an empty list.
     */
    public static List<String> getMonthBetweenDates(String begin, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        ArrayList<String> result = new ArrayList<>();
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();

        min.setTime(new Date(getStampDay(begin)));
        min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);

        max.setTime(new Date(getStampDay(end)));
        max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);

        Calendar curr = min;
        while (curr.before(max)) {
            result.add(sdf.format(curr.getTime()));
            curr.add(Calendar.MONTH, 1);
        }

        return result;
    }

    /**
     * Returns 0 both for empty input and for text the pattern can't parse; a parse failure is only
     * printed.
     */
    public static long getStampTime(String time, String simple) {
        if (TextUtils.isEmpty(time)) return 0L;
        SimpleDateFormat simpledateformate = new SimpleDateFormat(simple, Locale.getDefault());
        Date dateOne = null;
        try {
            dateOne = simpledateformate.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateOne != null) {
            return dateOne.getTime();
        }
        return 0;
    }

    /**
     * Walks backwards from end, newest week first, giving yyyyMMdd start and end strings. A
     * Saturday end has delta 6, so start is the Sunday six days earlier; max then moves to the day
     * before that start, and the loop repeats while max is after begin. A Sunday end (delta 0)
     * steps back a whole week, so that first item spans eight days. The last start is not clamped
     * and can fall before begin.
     */
    public static List<WeekItem> getWeekBetweenDates(String begin, String end) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        ArrayList<WeekItem> result = new ArrayList<>();
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();

        min.setTime(new Date(getStampDay(begin)));
        max.setTime(new Date(getStampDay(end)));
        //根据结束时间往前循环
        int delta = 0;
        while (max.after(min)) {
            String currentDate = sf.format(max.getTime());
            delta = getWeekOfDate(currentDate);
            WeekItem item = new WeekItem();
            item.endTime = sf.format(max.getTime());
            if (delta == 0) {
                max.add(Calendar.WEEK_OF_YEAR, -1);
            } else {
                max.add(Calendar.DAY_OF_YEAR, -delta);
            }
            item.startTime = sf.format(max.getTime());
            result.add(item);
            max.add(Calendar.DAY_OF_YEAR, -1);
        }
        return result;
    }

    /**
     * Maps DAY_OF_WEEK, Sunday 1 through Saturday 7, to 0 through 6; the table is an identity
     * lookup.
     */
    public static int getWeekOfDate(String time) {
        Date date = new Date(getStampDay(time));
        //周天开始
        int[] weekDays = {0, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    public static long getStampDay(String time) {
        return getStampTime(time, "yyyyMMdd");
    }

    public static long getStampHour(String time) {
        return getStampTime(time, "yyyyMMddHH");
    }

    public static long getStampMinute(String time) {
        return getStampTime(time, "yyyyMMddHHmm");
    }

    public static long getStampSecond(String time) {
        return getStampTime(time, "yyyyMMddHHmmss");
    }

    private static Date getTimeDate(long time) {
        return new Date(time);
    }
}
