/*
 * Formats a millisecond timestamp as local date and time text, with synchronized serialising use
 * of the shared SimpleDateFormat.
 */
package com.calverex.sensor.dataCenter.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static synchronized String getNowTime(long timeStamp){
        return sdf.format(new Date(timeStamp));
    }
}
