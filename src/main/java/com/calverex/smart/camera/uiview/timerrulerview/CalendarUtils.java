package com.calverex.smart.camera.uiview.timerrulerview;

import java.util.Calendar;
import java.util.TimeZone;

/** Day bounds in a camera's time zone, in milliseconds. */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** Now, in milliseconds (the same instant in every zone). */
    public static long getCurrentTimeMillSeconds(TimeZone timeZone) {
        return Calendar.getInstance(timeZone).getTimeInMillis();
    }

    /** The start of the day (in the zone) that time falls on. */
    public static long getTodayStart(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The start of the next day (in the zone) after the day time falls on. */
    public static long getTodayEnd(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(getTodayStart(time, timeZone));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
