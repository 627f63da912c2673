/*
 * Models one calendar day of cloud recordings. The day is keyed by an upload day string of form
 * yyyy-MM-dd, and the bean also holds the day's total duration, a selection status and an optional
 * time zone ID. Text getters slice that string at fixed positions. The day-bound getters parse it
 * in the chosen zone and turn local midnight into epoch seconds. compareTo relies on those bounds,
 * so setUploadDay and setTimeZoneId should be called before the bound getters or sorting, since
 * those read both fields.
 */
package com.calverex.smart.camera.middleware.cloud.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Keep
public class CloudDayBean implements Comparable<CloudDayBean> {

    private String uploadDay;// 上传日期 yyyy-MM-dd
    private String timeZoneId;

    private int sumDuration;// 这天的总时间

    private static String FORMAT_SHORT= "yyyy-MM-dd";


    /**
     * Holds copies of the last computed day bounds in epoch seconds. Each getter call overwrites
     * them, and nothing else in this class reads them.
     */
    private long currentDayStart;
    private long currentDayEnd;

    private STATUS status = STATUS.UN_SELECT; // 选中状态，默认是未选中状态

    /**
     * A null or empty ID falls back to the device default zone. An ID that TimeZone does not
     * recognize yields GMT, which shifts the computed day bounds without any error.
     */
    private TimeZone getTimeZone() {
        TimeZone toTimeZone;
        if (TextUtils.isEmpty(timeZoneId)) {
            toTimeZone = TimeZone.getDefault();
        } else {
            toTimeZone = TimeZone.getTimeZone(timeZoneId);
        }
        return toTimeZone;
    }


    /**
     * Returns the next local midnight after the given instant, in seconds. Hours, minutes and
     * seconds are zeroed and one calendar day is added, so the bound is exclusive and a
     * daylight-saving day spans 23 or 25 hours. Integer division by 1000 drops any sub-second
     * part.
     */
    private int getTodayEnd(Date data, TimeZone toTimeZone) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(toTimeZone);
        cal.setTime(data);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DATE, 1);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * Works like getTodayEnd without the added day, giving the start of the local day in epoch
     * seconds, narrowed to int.
     */
    private int getTodayStart(Date data, TimeZone toTimeZone) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(toTimeZone);
        cal.setTime(data);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return (int) (cal.getTimeInMillis() / 1000);
    }
    /**
     * Each call builds its own SimpleDateFormat, so no formatter instance is shared between
     * threads. On a ParseException the stack trace is printed and null is returned.
     */
    private static Date parse(String data, String format, TimeZone toTimeZone) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(toTimeZone);
        Date date = null;
        try {
            date = dateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * For yyyy-MM-dd, substring(8) keeps the two day digits. A string shorter than eight
     * characters throws inside the try, and null comes back, as it does for a null uploadDay.
     */
    public String getDay() {
        try {
            if (uploadDay != null) {
                return uploadDay.substring(8);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Characters 5 and 6 hold the month. Strings too short for that range also give null.
     */
    public String getMonth() {
        try {
            if (uploadDay != null) {
                return uploadDay.substring(5, 7);
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Drops the year and swaps the dash, so MM-dd becomes MM.dd.
     */
    public String getMonthAndDay() {
        try {
            if (uploadDay != null) {
                return uploadDay.substring(5).replace("-", ".");
            }
        } catch (Exception e) {
        }
        return null;
    }

    public String getYear() {
        try {
            if (uploadDay != null) {
                return uploadDay.substring(0,4);
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Keeps the first seven characters, yyyy-MM, then removes the dash to give yyyyMM.
     */
    public String getYearAndMonth() {
        try {
            if (uploadDay != null) {
                return uploadDay.substring(0,7)
                        .replace("-","");
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Strips every dash, so yyyy-MM-dd becomes yyyyMMdd. Only a null uploadDay gives null here.
     */
    public String getYearAndMonthAndDay() {
        try {
            if (uploadDay != null) {
                return uploadDay
                        .replace("-","");
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Sorts later days first. Equal starts give 0. Both sides are recomputed via
     * getCurrentStartDayTime().
     */
    @Override
    public int compareTo(@NonNull CloudDayBean o) {
        return Long.compare(o.getCurrentStartDayTime(), this.getCurrentStartDayTime());
    }

    /**
     * Parses uploadDay in the zone from getTimeZone, then caches and returns the next local
     * midnight in epoch seconds.
     */
    public long getCurrentDayEndTime() {
        currentDayEnd = getTodayEnd(parse(uploadDay, FORMAT_SHORT, getTimeZone()), getTimeZone()) ;
        return currentDayEnd;
    }

    /**
     * Recomputes on every call and caches the result in currentDayStart.
     */
    public long getCurrentStartDayTime() {
        currentDayStart = getTodayStart(parse(uploadDay, FORMAT_SHORT, getTimeZone()), getTimeZone());
        return currentDayStart;
    }

    public STATUS getStatus() {
        return status;
    }

    public int getSumDuration() {
        return sumDuration;
    }

    public String getUploadDay() {
        return uploadDay;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public void setSumDuration(int sumDuration) {
        this.sumDuration = sumDuration;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setUploadDay(String uploadDay) {
        this.uploadDay = uploadDay;
    }

    @Keep
    public enum STATUS {
        SELECT,// 此状态表示已经被选中
        UN_SELECT// 此状态表示未被选中
    }

}
