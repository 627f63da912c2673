package com.calverex.smart.utils;

import java.util.Locale;
import java.util.TimeZone;

/** Time zone texts. */
public final class TimeZoneUtils {
    private TimeZoneUtils() {
    }

    /**
     * The zone's current offset from GMT, e.g. "GMT+08:00" for Asia/Shanghai; an unknown id gives
     * "GMT+00:00", as TimeZone does.
     */
    public static String getTimezoneGCMById(String timezoneId) {
        TimeZone zone = TimeZone.getTimeZone(timezoneId);
        int offsetMinutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
