/*
 * Aligns timestamps to chart grid steps and formats them as axis and marker labels.
 * getTimeLineTsByTimestamp sends an interval type to an aligner that, using a Calendar in the
 * default time zone, subtracts the hours and minutes past the chosen boundary; the Asc and Desc
 * methods step to the next or previous month or half-month anchor. Label formatting shares one
 * Date and a set of SimpleDateFormat objects held in static fields, created by
 * initSimpleDataFormat and dropped by clear, so initialization must come before any label call.
 * formatBeginAndEndTime shifts a start time so its clock matches the end time.
 */
package com.calverex.sensor.charts.util;

import com.calverex.sensor.charts.LogUtil;
import com.calverex.sensor.charts.ThingIntervalType;
import com.calverex.sensor.charts.bean.DataGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间计算工具
 */
public class TimeUtil {
    private static final String TAG = "TimeUtil";

    /**
     * One Date is reused by every formatter; each call sets its time before formatting, and
     * initSimpleDataFormat takes a null value here to mean the formatters are not yet created.
     */
    private static Date mDate;
    private static SimpleDateFormat mMinFormat;    //时:分
    private static SimpleDateFormat markViewTS;      //标识图,时:分, 年/月/日
    private static SimpleDateFormat mMonthFormat;   //月/日
    private static SimpleDateFormat mYearFormat;   //月份缩写
    private static SimpleDateFormat mBottomYM;     //年/月
    private static SimpleDateFormat mBottomHM;     //时:分，月/日


    /**
     * After this, initSimpleDataFormat builds fresh formatters; until then the try-guarded label
     * methods return "xx", showYearMonth and showHourMin return null, and showMarkerViewTimeFormat
     * throws NullPointerException.
     */
    public static void clear() {
        mDate = null;
        mMinFormat = null;
        markViewTS = null;
        mMonthFormat = null;
        mYearFormat = null;
        mBottomYM = null;
        mBottomHM = null;
    }

    //输入时间戳，按8小时间隔对齐(0,8,16)

    private static long day8Hour(long timeStamp) {
        // Hours 0 to 7 are already measured from the midnight boundary, 8 to 15 from 8:00 and 16
        // to 23 from 16:00; for 17:40 the hour becomes 1 and 100 minutes are taken off, giving
        // 16:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        //补偿
        if (hour >= 8) {
            if (hour < 16) {
                hour -= 8;
            } else {
                hour -= 16;
            }
        }

        // Only hours and minutes are removed, so the seconds and milliseconds of the input remain
        // in the result; the other aligners behave the same way.
        return timeStamp - ((hour * 60 + minute) * 60L * 1000L);
    }

    /**
     * Integer division truncates toward zero, so 119,999 ms is minute 1.
     */
    public static int ms2Minute(long timestamp) {
        int minute = (int) (timestamp / 60 / 1000);
        return minute;
    }

    public static long minute2ms(int minute) {
        return (long) minute * 60L * 1000L;
    }

    /**
     * Drops seconds and milliseconds: 125,500 ms becomes 120,000 ms.
     */
    public static long getStandardMinute(long timestamp) {
        int minute = ms2Minute(timestamp);
        return minute2ms(minute);
    }

    /**
     * Returns {adjusted start, end}; only the start moves, by whole minutes computed from the
     * clock readings of both times in the default time zone, and DataGroup.none returns both
     * unchanged.
     */
    public static long[] formatBeginAndEndTime(long startTime, long endTime, DataGroup dataGroup) {
        //开始时间的小时数和分钟数
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendar.get(Calendar.MINUTE);

        //结束时间的小时数和分钟数
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(endTime);
        int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
        int endMinute = calendarEnd.get(Calendar.MINUTE);


        // For hourly groups the start moves to the end's minute mark: 10:20 to 12:50 gives a span
        // of 30, so the start becomes 10:50; when both share an hour, 60 is added, so 10:20 to
        // 10:50 gives 90 and the start becomes 11:50.
        if (DataGroup.hour.equals(dataGroup)) {
            //同一小时内补偿60分钟
            int minuteSpan;
            if (startHour == endHour) {
                minuteSpan = endMinute + 60 - startMinute;
            } else {
                minuteSpan = endMinute - startMinute;
            }
            //计算差值
            long minuteSpanMs = TimeFormat.minuteCountToTimestamp(minuteSpan);
            return new long[]{startTime + minuteSpanMs, endTime};
        } else if (!DataGroup.none.equals(dataGroup)) {
            //计算差值
            int minuteSpan = 0;
            // Other groups move the start to the end's hour and minute; when the end hour is later
            // the span is the plain clock difference, as 09:15 to 13:45 gives 270 minutes.
            if (endHour == startHour) {
                minuteSpan = endMinute - startMinute;
            } else if (endHour > startHour) {
                minuteSpan = (endHour - startHour) * 60 + endMinute - startMinute;
            } else {

                //跨天,需要取较近补充的时间
                int countOffset = 24 * 60;
                // When the end clock hour is earlier, two moves are compared: forward to the end's
                // clock on the next day, or back to it on the same day. Start 22:00 and end 02:00
                // give 240 forward against 1200 back, so the start moves 240 minutes ahead to
                // 02:00; start 10:00 and end 01:00 give 900 against 540, so it moves back 540
                // minutes to 01:00.
                int endClock = endHour * 60;
                int endClockAddOffset = countOffset + endClock;
                int startClock = startHour * 60 + startMinute;

                int offsetEndToStart = endClockAddOffset + endMinute - startClock;
                int offsetStartToEnd = startClock - endClock - endMinute;
                if (offsetEndToStart < offsetStartToEnd) {
                    minuteSpan = offsetEndToStart;
                } else {
                    minuteSpan = -offsetStartToEnd;
                }
            }
            //计算差值
            long minuteSpanMs = TimeFormat.minuteCountToTimestamp(minuteSpan);
            return new long[]{startTime + minuteSpanMs, endTime};
        } else {
            return new long[]{startTime, endTime};
        }
    }

    /**
     * Unlisted interval types fall to the empty default and return 0. month_5_day is served by
     * month7Day, which aligns to midnight.
     */
    public static long getTimeLineTsByTimestamp(long timestamp, ThingIntervalType type) {
        long time = 0L;
        switch (type) {
            case day_8_hour:
                time = day8Hour(timestamp);
                break;
            case hour_1_hour:
                time = hour1Hour(timestamp);
                break;
            case hour_2_hour:
                time = hour2Hour(timestamp);
                break;
            case hour_30_min:
                time = hour30Minute(timestamp);
                break;
            case hour_4_hour:
                time = hour4Hour(timestamp);
                break;
            case hour_15_min:
                time = hour15Minute(timestamp);
                break;
            case month_5_day:
                time = month7Day(timestamp);
                break;
            case month_15_day:
                time = month15Day(timestamp);
                break;
            case week_1_day:
                time = week1Day(timestamp);
                break;
            case week_2_day:
                time = week2Day(timestamp);
                break;
            case year_1_month:
                time = year1Month(timestamp);
                break;
            default:
        }

        return time;
    }

    //输入时间戳，按2小时间隔对齐(0:00以后不足2点的不变, 其余对齐到2,6,10,14,18,22)
    private static long hour2Hour(long timeStamp) {
        int hour;
        int min;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        // Before 2:00 the hour is left as is, so hours and minutes are removed completely and
        // 01:30 aligns to 00:00 of the same day.
        if (hour >= 2) {
            int alignHour;
            if (hour < 4) {
                alignHour = 2;
            } else if (hour < 8) {
                alignHour = 6;
            } else if (hour < 12) {
                alignHour = 10;
            } else if (hour < 16) {
                alignHour = 14;
            } else if (hour < 20) {
                alignHour = 18;
            } else {
                alignHour = 22;
            }
            hour -= alignHour;
        }
        rightTimeStamp = timeStamp - ((hour * 60 + min) * 60 * 1000);
        return rightTimeStamp;
    }

    /**
     * Same day and time one month later, with December wrapping to January of the next year;
     * Calendar's lenient default rolls a missing day forward, so January 31 becomes a date in
     * early March.
     */
    public static long getTimeLineTsByYear1MonthAsc(long timeStamp) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        if (month == 11) {
            year += 1;
            month = 0;
        } else {
            month += 1;
        }

        // set leaves the second and millisecond fields of the input untouched.
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * 15分钟对齐
     */
    private static long hour15Minute(long timeStamp) {
        int minute;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        minute = calendar.get(Calendar.MINUTE);

        // Minutes are reduced to the offset within the current quarter hour: 37 becomes 7, so
        // 10:37 aligns to 10:30.
        if (minute >= 15) {
            if (minute >= 30) {
                if (minute >= 45) {
                    minute -= 45;
                } else {
                    minute -= 30;
                }
            } else {
                minute -= 15;
            }
        }
        rightTimeStamp = timeStamp - (minute * 60L * 1000L);
        LogUtil.i(TAG + "--hour15Minute  minute=" + minute + ",formatTimestamp=" + rightTimeStamp);
        return rightTimeStamp;
    }

    private static long hour30Minute(long timeStamp) {
        int minute;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        minute = calendar.get(Calendar.MINUTE);

        // Minutes 30 to 59 are measured from the half hour and 0 to 29 from the full hour; 10:47
        // aligns to 10:30.
        if (minute >= 30) {
            minute -= 30;
        }
        rightTimeStamp = timeStamp - (minute * 60L * 1000L);

        return rightTimeStamp;
    }

    //输入时间戳，按4小时间隔对齐

    private static long hour4Hour(long timeStamp) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeStamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        //补偿
        if (hour >= 4) {
            // Reduces the hour to its offset in the 4-hour block starting at 0, 4, 8, 12, 16 or
            // 20; from 12 on the remainder does this, so 13:25 loses 85 minutes and becomes 12:00.
            if (hour >= 8) {
                if (hour >= 12) {
                    hour %= 4;
                } else {
                    hour -= 8;
                }
            } else {
                hour -= 4;
            }
        }

        return timeStamp - ((hour * 60 + minute) * 60 * 1000);
    }

    /**
     * 1小时
     */
    private static long hour1Hour(long timeStamp) {
        int minute;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        minute = calendar.get(Calendar.MINUTE);

        // Removing the minutes leaves the full hour, so 10:47 becomes 10:00.
        rightTimeStamp = timeStamp - (minute * 60L * 1000L);
        return rightTimeStamp;
    }

    /**
     * The 15th of the previous month at the same hour and minute, with January wrapping to
     * December of the year before.
     */
    private static long getTimeLineTsByMonth15DayTo15(long timeStamp) {

        int year;
        int month;
        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        int day = 15;

        if (month == 0) {
            year -= 1;
            month = 11;
        } else {
            month -= 1;
        }
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Steps forward through the 1st and 15th anchors: the 1st moves to the 15th of the same month,
     * and any other day, including the 15th, moves to the 1st of the next month.
     */
    public static long getTimeLineTsByMonth15DayAsc(long timeStamp) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        if (day == 1) {

            day = 15;
        } else {
            return getTimeLineTsByMonth1DayAsc(timeStamp);
        }
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Steps backward through the same anchors: the 1st moves to the 15th of the previous month,
     * and any other day moves to the 1st of the same month, keeping hour and minute.
     */
    public static long getTimeLineTsByMonth15DayDesc(long timeStamp) {

        int year;
        int month;
        int day;
        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        if (day == 1) {
            return getTimeLineTsByMonth15DayTo15(timeStamp);
        } else {
            day = 1;
        }
        calendar.set(year, month, day, hour, minute);

        return calendar.getTimeInMillis();
    }


    /*
     * 对齐到当天0点
     */
    private static long week2Day(long timeStamp) {
        int hour;
        int min;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        rightTimeStamp = timeStamp - ((hour * 60 + min) * 60 * 1000);
        return rightTimeStamp;
    }

    /**
     * Same midnight alignment as week2Day, reached through the week_1_day type.
     */
    private static long week1Day(long timeStamp) {
        int hour;
        int min;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        rightTimeStamp = timeStamp - ((hour * 60 + min) * 60 * 1000);
        return rightTimeStamp;
    }

    /*
     * 对齐到当天0点
     */
    private static long month7Day(long timeStamp) {
        int hour;
        int min;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeStamp);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        rightTimeStamp = timeStamp - ((hour * 60 + min) * 60L * 1000L);
        return rightTimeStamp;
    }


    /**
     * 对齐到当月1日或15日0点
     */
    private static long month15Day(long timeStamp) {

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeStamp);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Days 1 to 14 are measured from the 1st and days from 15 on from the 15th: the 20th at
        // 09:30 gives 5 days, 9 hours and 30 minutes to remove, landing on the 15th at 00:00.
        if (day < 15) {
            day -= 1;
        } else {
            day -= 15;
        }

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        int dayMinute = day * 24 * 60;
        int hourMinute = hour * 60;

        return timeStamp - ((dayMinute + hourMinute + minute) * 60L * 1000L);
    }

    /**
     * 对齐到当月1日0点
     */
    private static long year1Month(long timeStamp) {
        int day;
        int hour;
        int min;
        long rightTimeStamp;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        // day - 1 full days go back to the 1st; the 10th at 08:00 loses 9 days and 8 hours.
        rightTimeStamp = timeStamp - (((day - 1) * 24 * 60 + hour * 60 + min) * 60L * 1000L);
        return rightTimeStamp;
    }

    //输入时间戳，返回下个月1日同一时刻的时间戳

    private static long getTimeLineTsByMonth1DayAsc(long timeStamp) {

        int year;
        int month;
        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        int day = 1;
        if (month == 11) {
            year += 1;
            month = 0;
        } else {
            month += 1;
        }

        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    //输入时间戳，返回上个月同一日同一时刻的时间戳

    public static long getTimeLineTsByYear1MonthDesc(long timeStamp) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        if (month == 0) {
            year -= 1;
            month = 11;
        } else {
            month -= 1;
        }

        // A day missing from the previous month rolls forward under Calendar's lenient default, so
        // March 31 becomes a date in early March.
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }


    /**
     * Runs once until clear is called, since a non-null mDate means the formatters exist. Patterns
     * use the default locale and time zone, so "MMM" gives a localized short month name.
     */
    public static void initSimpleDataFormat() {
        if (mDate != null) {
            return;
        }

        mDate = new Date();
        mMinFormat = new SimpleDateFormat("HH:mm");
        markViewTS = new SimpleDateFormat("HH:mm, yyyy/MM/dd");
        mMonthFormat = new SimpleDateFormat("MM/dd");
        mYearFormat = new SimpleDateFormat("MMM");
        mBottomYM = new SimpleDateFormat("yyyy/MM");
        mBottomHM = new SimpleDateFormat("HH:mm, MM/dd");
        String log = TAG + "--initSimpleDataFormat  mMinFormat  hasCode=" + mMinFormat.hashCode();
        LogUtil.i(log);
    }

    /**
     * Any exception, including the NullPointerException raised before initialization, yields "xx";
     * getMonth and getYear do the same.
     */
    public static String getHourMine(long timeMs) {
        try {
            mDate.setTime(timeMs);
            return mMinFormat.format(mDate);
        } catch (Exception e) {
        }
        return "xx";
    }

    /**
     * Unlike its neighbours this has no guard, so initSimpleDataFormat must have run first.
     */
    public static String showMarkerViewTimeFormat(long timeMs) {
        mDate.setTime(timeMs);
        return markViewTS.format(mDate);
    }


    public static String getMonth(long timeMs) {
        try {
            mDate.setTime(timeMs);
            return mMonthFormat.format(mDate);
        } catch (Exception e) {
        }
        return "xx";
    }

    public static String getYear(long timeMs) {
        try {
            mDate.setTime(timeMs);
            return mYearFormat.format(mDate);
        } catch (Exception e) {
        }
        return "xx";
    }

    /**
     * Returns null instead of "xx" when the formatters are not created; showHourMin follows the
     * same rule.
     */
    public static String showYearMonth(long timeMs) {
        if (mDate != null && mBottomYM != null) {
            mDate.setTime(timeMs);
            return mBottomYM.format(mDate);
        }
        return null;
    }


    public static String showHourMin(long timeMs) {
        if (mDate != null && mBottomHM != null) {
            mDate.setTime(timeMs);
            return mBottomHM.format(mDate);
        }
        return null;
    }

    /**
     * The product is truncated to whole milliseconds: 1.5 minutes gives 90,000.
     */
    public static long floatFormatToMs(float minute) {
        return (long) (minute * 60f * 1000f);
    }
}
