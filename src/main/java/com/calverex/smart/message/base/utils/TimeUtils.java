/*
 * Formats times for message screens; the two Context-based methods choose a 12- or 24-hour pattern
 * from the system TIME_12_24 setting.
 */
package com.calverex.smart.message.base.utils;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String SIMP_MM = "MM";
    public static final String SIMP_DD = "dd";
    public static final String SIMP_DAY = "HH:mm:ss";


    /**
     * Takes seconds, not milliseconds: 90 becomes 90000 ms, so "HH:mm:ss" gives the time 90 s past
     * the epoch in the default time zone.
     */
    public static String format(long second, String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        return simpleDateFormat.format(second * 1000L);
    }

    public static String formatY(Context context, long timestamp) {

        SimpleDateFormat formatter2 = null;
        String f2 = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // Any value other than "12", including null when the setting is unset, uses the 24-hour
        // pattern.
        if ("12".equals(f2)) {
            formatter2 = new SimpleDateFormat("yyyy-MM-dd h:mm aa");
        } else {
            formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return formatter2.format(new Date(timestamp));
    }

    public static String format(Context context, long stamp) {

        SimpleDateFormat formatter2 = null;
        String f2 = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // In 12-hour mode, a Chinese default language puts the day-period marker before the time;
        // other languages use English AM/PM after the time.
        if ("12".equals(f2)) {
            String defaultLanguage = Locale.CHINESE.getLanguage();
            String currentLanguage = Locale.getDefault().getLanguage();
            if (defaultLanguage.equals(currentLanguage)) {
                formatter2 = new SimpleDateFormat("a h:mm:ss");
            } else {
                formatter2 = new SimpleDateFormat("h:mm:ss a", Locale.ENGLISH);
            }
        } else {
            formatter2 = new SimpleDateFormat("HH:mm:ss");
        }
        return formatter2.format(new Date(stamp));
    }
}
