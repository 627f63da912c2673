package com.calverex.smart.uispecs.component.util;

import java.util.TimeZone;

/**
 * Durations split into hours, minutes and seconds for the time pickers, and time zone ids shown
 * as their GMT offset.
 */
public final class TimeTransferUtils {

    private TimeTransferUtils() {
    }

    /** Seconds as [hours, minutes, seconds], e.g. 5400 gives [1, 30, 0]; a negative count gives zeros. */
    public static int[] sToHms(int seconds) {
        int s = Math.max(seconds, 0);
        return new int[]{s / 3600, s % 3600 / 60, s % 60};
    }

    /** [hours, minutes, seconds] back to seconds; missing places count as zero. */
    public static int hmsToS(int[] hms) {
        int hours = hms.length > 0 ? hms[0] : 0;
        int minutes = hms.length > 1 ? hms[1] : 0;
        int seconds = hms.length > 2 ? hms[2] : 0;
        return hours * 3600 + minutes * 60 + seconds;
    }

    /**
     * A time zone id as its current offset, e.g. "Asia/Shanghai" as "GMT+08:00"; an empty or
     * unknown id is shown as the device's own zone.
     */
    public static String displayTimeZone(String timeZoneId) {
        TimeZone zone = timeZoneId == null || timeZoneId.isEmpty()
                ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
        if ("GMT".equals(zone.getID()) && !"GMT".equals(timeZoneId)) {
            zone = TimeZone.getDefault();
        }
        int offsetMinutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        int abs = Math.abs(offsetMinutes);
        return String.format(java.util.Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }
}
