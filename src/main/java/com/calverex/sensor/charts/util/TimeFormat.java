/*
 * Converts between epoch milliseconds and whole-minute counts; integer division drops seconds, so
 * 125,500 ms gives 2 minutes and floors to 120,000 ms.
 */
package com.calverex.sensor.charts.util;

public class TimeFormat {

    public static long formatTimeToMinuteTs(long timeStamp) {
        int mCount = getMinuteCount(timeStamp);

        return (mCount * 60L * 1000L);
    }


    public static int getMinuteCount(long timeStamp) {
        return (int) (timeStamp / 60 / 1000);
    }

    public static long minuteCountToTimestamp(int minuteCount) {
        return (long) minuteCount * 60L * 1000L;
    }
}
