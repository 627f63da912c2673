package com.calverex.smart.rnplugin.trctsensorsdbmanager.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times for the log. */
public class TimeUtils {

    /** A millisecond time as local "yyyy-MM-dd HH:mm:ss". */
    public static String showTimeFormat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
