/*
 * Time helpers driven by the current date, the device's 12/24-hour setting and the app language.
 * They format today's date in a Chinese or English style, tell whether it is morning, and format a
 * timestamp. They also pick a greeting string resource for a given Calendar. is24Hour reads the
 * system setting, and isAM, getNowTime and getHelloString each call it on every use to choose
 * which Calendar field or pattern to use.
 */
package com.calverex.stencil.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.base.R;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.utils.CommonUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static final String TAG = "TimeUtil";
    
    /**
     * 获取系统格式的日期
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSystemFormatDateTime () {
        String result = "";
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the printed month.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        if (AppUtil.isChinese(MicroContext.getApplication())) {
            // The Chinese form prints the year, then two-digit month and day with 年, 月 and 日; day
            // 5 of month 3 appears as 03月05日 after the year.
            result = String.format("%1$d年%2$02d月%3$02d日", year, month, day);
        } else {
            // The English form reads a fresh Date instead of the Calendar above: a two-digit day,
            // the English short month and the four-digit year, e.g. "05 Mar " then the year.
            Date date = new Date();
            String shortName_month = String.format(Locale.ENGLISH, "%tb", date);
            String full_year = String.format(Locale.ENGLISH, "%tY", date);
            result = String.format("%1$02d%2$s%3$s", date.getDate(), " " + shortName_month, " " + full_year);

        }
        return result;
    }

    /**
     * 当前时间是否上午
     * @return boolean
     */
    public static boolean isAM (Context context) {
        boolean result = false;
        Calendar c = Calendar.getInstance();
        // The device's 12/24-hour setting decides which Calendar field is read. In 24-hour mode
        // the result is true from 06:00 to 11:59.
        if (is24Hour(context)) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour >= 0 && hour < 6) {
                result = false;
            } else if (hour >= 6 && hour < 12) {
                result = true;
            } else if (hour >= 12 && hour < 18) {
                result = false;
            } else if (hour >= 18 && hour <= 24) {
                result = false;
            }
        } else {
            // In 12-hour mode Calendar.HOUR runs 0–11: AM hours 6–11 give true, AM hour 0 matches
            // neither test and stays false, and every PM hour gives false.
            int ap = c.get(Calendar.AM_PM);
            int hour = c.get(Calendar.HOUR);
            if (ap == Calendar.AM) {
                if (hour > 0 && hour < 6) {
                    result = false;
                } else if (hour >= 6 && hour <= 12) {
                    result = true;
                }
            } else {
                if (hour >= 0 && hour <= 6) {
                    result = false;
                } else if (hour > 6 && hour <= 12) {
                    result = false;
                }
            }
        }
        return result;
    }
    
    /**
     * 是否24小时格式
     * @param context
     * @return boolean
     */
    public static boolean is24Hour(Context context) {
        String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(),
                android.provider.Settings.System.TIME_12_24);
        // A missing setting (null) or any value other than "24" is treated as 12-hour.
        if (strTimeFormat != null && strTimeFormat.equals("24")) {
            return true;
        } else {
            return false;
        }
    }
    
    public static String getNowTime(long dateLong) {
        Context context = ThingBaseSdk.getApplication();
        String nowTime;
        if (is24Hour(context)) {
            nowTime = CommonUtil.formatDate(dateLong, "yyyy-MM-dd HH:mm:ss");
        } else {
            // "hh" yields hours 01–12 with no AM/PM marker in the pattern.
            nowTime = CommonUtil.formatDate(dateLong, "yyyy-MM-dd hh:mm:ss");
        }
        return  nowTime;
    }

    public static String getHelloString(Context context, Calendar c) {
        String result = "";
        if (is24Hour(context)) {
            // 24-hour mapping: 0–5 and 18–23 give the night string, 6–11 morning, 12–17 noon.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour >= 0 && hour < 6) {
                result = MicroContext.getApplication().getString(R.string.devicelist_night);
            } else if (hour >= 6 && hour < 12) {
                result = MicroContext.getApplication().getString(R.string.devicelist_morning);
            } else if (hour >= 12 && hour < 18) {
                result = MicroContext.getApplication().getString(R.string.devicelist_noon);
            } else if (hour >= 18 && hour <= 24) {
                result = MicroContext.getApplication().getString(R.string.devicelist_night);
            }
        } else {
            int ap = c.get(Calendar.AM_PM);
            // 12-hour mapping by AM_PM and HOUR: 14:00 is PM with HOUR 2 and gives the noon
            // string, 19:00 is PM with HOUR 7 and gives night.
            int hour = c.get(Calendar.HOUR);
            if (ap == Calendar.AM) {
                if (hour >= 0 && hour < 6) {
                    result = MicroContext.getApplication().getString(R.string.devicelist_night);
                } else if (hour >= 6 && hour <= 12) {
                    result = MicroContext.getApplication().getString(R.string.devicelist_morning);
                }
            } else {
                if (hour >= 0 && hour < 6) {
                    result = MicroContext.getApplication().getString(R.string.devicelist_noon);
                } else if (hour >= 6 && hour <= 12) {
                    result = MicroContext.getApplication().getString(R.string.devicelist_night);
                }
            }
        }
        // The chosen string is upper-cased with the default locale.
        result = result.toUpperCase();
        
        return result;
    }
}
