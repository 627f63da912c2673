/*
 * Truncates an epoch-millisecond timestamp to the start of its minute. Example: 125000 gives
 * minute count 2, which gives 120000.
 */
package com.calverex.sensor.dataCenter.util;

public class TimeFormat {
    public static long formatTimeToMinuteTs(long ts){
        return minuteCountToTimestamp(getMinuteCount(ts));
    }

    public static int getMinuteCount(long ts) {
        return (int) (ts / 60 / 1000);
    }

    public static long minuteCountToTimestamp(int minuteCount){
        // The long literals keep the product in long, so it does not overflow int.
        return minuteCount * 60L * 1000L ;
    }
}
