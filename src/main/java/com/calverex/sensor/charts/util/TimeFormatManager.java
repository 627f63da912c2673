/*
 * Lazily created singleton: the holder class, and with it INSTANCE, is initialized on the first
 * getInstance call. The time format is fixed at 24 hours, in which hours 0 to 9 gain a leading
 * zero, so 7 becomes "07".
 */
package com.calverex.sensor.charts.util;

public class TimeFormatManager {
    private static final String TAG = "TimeFormatM";


    private TimeFormatManager() {}

    public static TimeFormatManager getInstance() {
        return TimeFormatHolder.INSTANCE;
    }

    private boolean is24Hours() {
        return true;
    }

    private static String time2String(boolean is24Hour, int time) {
        String res;
        if (time <= 9 && is24Hour) {
            res = "0" + time;
        } else {
            res = String.valueOf(time);
        }
        return res;
    }



    public static final class TimeFormatHolder {
        public static final TimeFormatManager INSTANCE = new TimeFormatManager();

        private TimeFormatHolder() {}
    }
}
