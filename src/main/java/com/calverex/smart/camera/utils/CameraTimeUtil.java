/*
 * Formats and parses camera timestamps for display, using either the phone's time zone or, when a
 * preference allows it, the device's own zone. getTimeZone looks the device up through ThingIPCSdk
 * and falls back to TimeZone.getDefault(), and most format methods take that zone. The 12/24-hour
 * choice is read from the system setting in is24hoursModel. The date part of long formats comes
 * from a string resource that is checked before use. Each call builds its own SimpleDateFormat, so
 * no formatter state is shared between calls.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDevice;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CameraTimeUtil {

    /**
     * Each pattern is a SimpleDateFormat pattern, where lowercase hh is the 1-12 hour used with
     * the "a" AM/PM marker and uppercase HH is the 0-23 hour.
     */
    public static final String FORMAT_LONG_CA_12 = "yyyy-MM-dd hh:mm:ss a";
    public static final String FORMAT_LONG_CA_24 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_SHORT_CA = "yyyy-MM-dd";
    public static final String FORMAT_SHORT_US = "yyyy/MM/dd";
    public static final String FORMAT_ONE = "yyyyMMdd";

    public static final String FORMAT_HHMMSS_12 = "hh:mm:ss";

    public static final String FORMAT_HHMMSS_24 = "HH:mm:ss";

    public static final String FORMAT_HHMM_12 = "hh:mm";

    public static final String FORMAT_HHMM_24 = "HH:mm";

    public static final String FORMAT_HHMMSSA_12 = "hh:mm:ss a";

    /**
     * The minutes and seconds are the literal text "00", so a timestamp always formats to the
     * whole hour it falls in.
     */
    public static final String FORMAT_HH_12 = "hh:00:00 a";
    public static final String FORMAT_HH_24 = "HH:00:00";

    public static final String FORMAT_LONG_HM = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";

    private static final int SECOND_IN_HOUR = 60 * 60;
    private static final int MINUTE_IN_HOUR = 60;

    private static final String TAG = "CameraTimeUtil";
    /**
     * Threshold below which a number is given a leading "0" so it shows as two digits.
     */
    private static final int JUDGE_NUM = 10;//临界点
    /**
     * Returns 0 when parsing fails, so a result of 0 cannot be told apart from a real epoch-zero
     * date.
     */
    public static long dateToStemp(String s, String pattern) {
        long times = 0;
        Date date = parse(s, pattern);
        if (date != null) {
            times = date.getTime();
        }
        return times;
    }

    /**
     * Pads to two digits, for example 5 gives "05" and 12 gives "12".
     */
    public static String formatCalender(int c) {
        return c < JUDGE_NUM ? "0" + c : c + "";
    }

    public synchronized static String getDayHourMinute(long time) {
        DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String date = dateFormat.format(time);
        return date;
    }

    /**
     * Returns an empty string if the home proxy, its data instance or the device bean is null,
     * which getTimeZone treats as having no device zone.
     */
    private static String getDeviceTimezoneId(String devId) {
        IThingIPCHomeProxy homeProxy = ThingIPCSdk.getHomeProxy();
        if (homeProxy != null) {
            IThingIPCDevice iThingIPCDevice = homeProxy.getDataInstance();
            if (iThingIPCDevice != null) {
                DeviceBean deviceBean = iThingIPCDevice.getDeviceBean(devId);
                if (deviceBean != null) {
                    return deviceBean.getTimezoneId();
                }
            }
        }
        return "";
    }

    private static String getTimeString(int time) {
        StringBuilder sb = new StringBuilder();
        if (time < JUDGE_NUM) {
            sb.append(0);
        }
        sb.append(time);
        return sb.toString();
    }

    /**
     * The device zone is used only when devId is non-empty, the stored preference is on and the
     * device reports a zone ID; in every other case the phone's default zone is returned. An ID
     * that Java does not recognise makes TimeZone.getTimeZone return GMT.
     */
    public static TimeZone getTimeZone(String devId) {
        TimeZone timeZone = TimeZone.getDefault();
        if (!TextUtils.isEmpty(devId)
                && SharedPreferencesUtil.isUseDevTimeZone()) {
            String timezoneId = getDeviceTimezoneId(devId);
            if (!TextUtils.isEmpty(timezoneId)) {
                timeZone = TimeZone.getTimeZone(timezoneId);
            }
        }
        return timeZone;
    }

    /**
     * Builds a "+HH:mm" offset string from milliseconds. For example, 19800000 gives 5 hours, then
     * |19800000 - 18000000| / 1000 / 60 = 30 minutes, so the result is "+05:30".
     */
    private static String getTimeZoneByRawOffset(int rawOffsetMillis) {
        String addStr = "";
        if (rawOffsetMillis >= 0) {
            addStr = "+";
        }
        int offsetInHours = rawOffsetMillis / 1000 / SECOND_IN_HOUR;
        int offsetInMinutes = Math.abs(rawOffsetMillis - (offsetInHours * 1000 * SECOND_IN_HOUR)) / 1000 / MINUTE_IN_HOUR;
        return addStr + String.format(Locale.US, "%02d:%02d", offsetInHours, offsetInMinutes);
    }

    public static String getTimezoneGCMById(String timeZoneId) {
        String timeZone ="";
        // From API 24 the ICU time zone data is used, and older versions use java.util.TimeZone.
        // Only the raw offset is read, so daylight saving is not included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           timeZone = getTimeZoneByRawOffset(android.icu.util.TimeZone.getTimeZone(timeZoneId).getRawOffset());
        } else {
            timeZone = getTimeZoneByRawOffset(TimeZone.getTimeZone(timeZoneId).getRawOffset());
        }
        return timeZone;
    }

    /**
     * The date part comes from a localised string resource when that string is a valid pattern,
     * and otherwise falls back to "yyyy-MM-dd". It also falls back when no Context is available.
     */
    public static String getYMDFormat() {
        final Context context = AppUtils.getContext();
        if (context != null) {
            String format = context.getResources().getString(R.string.thing_camera_time_format);
            if (isValidPattern(format)) {
                return format;
            }
        }
        return FORMAT_SHORT_CA;
    }

    /**
     * Adds a 24-hour time, or a 12-hour time with an AM/PM marker, after the date pattern with a
     * space between them.
     */
    private static String getYMDHMSFormat(boolean is24Hour) {
        final String format = getYMDFormat();
        if (is24Hour) {
            return format + " " + FORMAT_HHMMSS_24;
        }
        return format + " " + FORMAT_HHMMSSA_12;
    }

    /**
     * The system setting can be "12", "24" or null, and only "24" counts as 24-hour mode, so an
     * unset value gives 12-hour output.
     */
    public static boolean is24hoursModel() {
        String strTimeFormat = Settings.System.getString(AppUtils.getContext().getContentResolver(), Settings.System.TIME_12_24);
        return "24".equals(strTimeFormat);
    }

    /**
     * The SimpleDateFormat constructor throws on an invalid pattern, so building one and
     * discarding it is enough to test the pattern.
     */
    private static boolean isValidPattern(String pattern) {
        try {
            new SimpleDateFormat(pattern, Locale.getDefault());
            return true;
        } catch (Exception e) {
            L.e(TAG, "pattern not valid: " + pattern);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first argument is the text to parse and the second is the date pattern. The text is read
     * in the phone's default zone.
     */
    public static Date parse(String pattern, String formatStr) {
        return parse(pattern, formatStr, TimeZone.getDefault());
    }

    public static String parseDateToString(long stemp, String formatStr){
        return new SimpleDateFormat(formatStr).format(new Date(stemp));
    }

    /**
     * Splits a number of seconds into zero-padded hours, minutes and seconds. For example, 3725
     * gives hour 1, then 125 left gives minute 2, then 5 seconds, which is "01:02:05". Hours of
     * 100 or more are printed in full.
     */
    public static String time2Seconds(int seconds) {
        StringBuilder stringBuilder = new StringBuilder();
        int hour = seconds / SECOND_IN_HOUR;

        if (hour < JUDGE_NUM) {
            stringBuilder.append("0");
        }
        else {
            stringBuilder.append("");
        }
        stringBuilder.append(hour).append(":");

        seconds = seconds % SECOND_IN_HOUR;
        int minute = seconds / MINUTE_IN_HOUR;

        if (minute < JUDGE_NUM) {
            stringBuilder.append("0");
        }
        else {
            stringBuilder.append("");
        }
        stringBuilder.append(minute).append(":");

        seconds = seconds % MINUTE_IN_HOUR;
        if (seconds < JUDGE_NUM) {
            stringBuilder.append("0");
        }
        else {
            stringBuilder.append("");
        }
        stringBuilder.append(seconds);

        return stringBuilder.toString();
    }

    public static String timeAMPM(long timestamp, Context context, String devId) {
        TimeZone timeZone = getTimeZone(devId);
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        L.d(TAG, calendar.get(Calendar.HOUR_OF_DAY) + "");
        int timeammpm = R.string.timer_am;
        if (date.getHours() > 11) {
            timeammpm = R.string.timer_pm;
        }
        return context.getResources().getString(timeammpm);
    }

    public static String timeHMFormat(long timestamp, String devId) {
        return timeHMFormat(timestamp, is24hoursModel(), devId);
    }

    public static String timeHMSFormat(long timestamp, String devId) {
        return timeHMSFormat(timestamp, is24hoursModel(), getTimeZone(devId));
    }

    /**
     * Formats to "hh:00:00 a" or "HH:00:00", splits on ":" and keeps the first and third parts.
     * For example, "03:00:00 PM" splits into "03", "00" and "00 PM", which gives "03:00 PM", and
     * "15:00:00" gives "15:00".
     */
    public static String timeHourFormat(long timestamp, String devId) {
        String fm = FORMAT_HH_12;
        if (is24hoursModel()) {
            fm = FORMAT_HH_24;
        }
        DateFormat dateFormat = new SimpleDateFormat(fm);
        dateFormat.setTimeZone(getTimeZone(devId));
        Date date = new Date(timestamp);
        String t = dateFormat.format(date);
        String[] timeline = t.split(":");
        StringBuilder builder = new StringBuilder();
        builder.append(timeline[0]).append(":").append(timeline[2]);
        return builder.toString();
    }

    /**
     * In 12-hour mode, takes the hour before the first ":" and puts the AM or PM label in front of
     * it. For example, "14:30" gives hour 2 and becomes the PM label + " 02:30". Hours 10 and 11
     * follow the label with no space, and hours 0 and 12 show as 00. In 24-hour mode the text is
     * returned unchanged.
     */
    public static String timeTranslateAMPM(String time, Context context) {
        if (!is24hoursModel()) {
            // Throws if the text has no ":" or the part before it is not a number.
            int i = Integer.parseInt(time.substring(0, time.indexOf(":")));
            String amString = context.getString(R.string.timer_am);
            String hourString;
            if (i >= 12) {
                i = i - 12;
                String pmString = context.getString(R.string.timer_pm);
                if (i >= JUDGE_NUM) {
                    hourString = pmString + i;
                } else {
                    hourString = pmString + " 0" + i;
                }
            } else {
                if (i >= JUDGE_NUM) {
                    hourString = amString + i;
                } else {
                    hourString = amString + " 0" + i;
                }
            }
            time = hourString + ":" + time.substring(time.indexOf(":") + 1);
        }
        return time;
    }

    /**
     * The month is taken as 1-12 and turned into Calendar's zero-based month, and 0 is passed
     * through unchanged. The midnight instant is built in the phone's default zone but formatted
     * in the device's zone.
     */
    public static String timeYMDFormat(int year, int month, int day, String devId) {
        L.e(TAG, "timeYMDFormat: year=" + year + " month=" + month + " day=" + day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month > 0 ? month - 1 : month, day, 0, 0, 0);
        return timeYMDFormat(calendar.getTimeInMillis(), devId);
    }

    public static String timeYMDHMSFormat(long timestamp, String devId) {
        return timeYMDHMSFormat(timestamp, is24hoursModel(), devId);
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern.
     */
    public static Date parse(String pattern, String formatStr, TimeZone timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        formatter.setTimeZone(timeZone);
        try {
            return formatter.parse(pattern);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String timeHMFormat(long timestamp, boolean isHourMode, String devId) {
        String format = FORMAT_HHMM_12;
        if (isHourMode) {
            format = FORMAT_HHMM_24;
        }
        DateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(getTimeZone(devId));
        Date d1 = new Date(timestamp);
        String t1 = df.format(d1);
        return t1;
    }

    public static String timeHMSFormat(long timestamp, boolean isHourModel, TimeZone timeZone) {
        String format = FORMAT_HHMMSSA_12;
        if (isHourModel) {
            format = FORMAT_HHMMSS_24;
        }
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(timeZone);
        return df.format(new Date(timestamp));
    }

    /**
     * The time zone is looked up from devId before calling the overload that takes a TimeZone.
     */
    public static String timeYMDHMSFormat(long timestamp, boolean isHourModel, String devId) {
        return timeYMDHMSFormat(timestamp, isHourModel, getTimeZone(devId));
    }

    public static long dateToStemp(String s, String pattern, TimeZone timeZone) {
        long times = 0;
        Date date = parse(s, pattern, timeZone);
        if (date != null) {
            times = date.getTime();
        }
        return times;
    }

    public static String timeYMDHMSFormat(long timestamp, boolean isHourModel, TimeZone timeZone) {
        String format = getYMDHMSFormat(isHourModel);
        SimpleDateFormat df = new SimpleDateFormat(format);
        // A null zone leaves the formatter on the phone's default zone.
        if (timeZone != null) {
            df.setTimeZone(timeZone);
        }
        return df.format(new Date(timestamp));
    }

    public static String parseDateToString(long stemp, String formatStr, TimeZone timeZone){
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(stemp));
    }

    public static String timeYMDFormat(long timestamp, String devId) {
        String format = getYMDFormat();
        DateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(getTimeZone(devId));
        Date d1 = new Date(timestamp);
        String t1 = df.format(d1);

        return t1;
    }

    /**
     * Takes an hour i (0-23) and a minute j, and -1 for either one gives an empty string. In
     * 12-hour mode the output matches timeTranslateAMPM(String, Context), for example 9 and 5
     * gives the AM label + " 09:05". In 24-hour mode the hour is not padded, so 9 and 5 gives
     * "9:05".
     */
    public static String timeTranslateAMPM(int i, int j, Context context) {
        String time = "";

        if (i != -1 && j != -1) {
            String amString = context.getString(R.string.timer_am);

            if (!is24hoursModel()) {
                if (i >= 12) {
                    i = i - 12;
                    String pmString = context.getString(R.string.timer_pm);
                    if (i >= 10) {
                        time = pmString + i;
                    } else {
                        time = pmString + " 0" + i;
                    }
                    time = time + ":" + getTimeString(j);
                } else {
                    if (i >= 10) {
                        time = amString + i;
                    } else {
                        time = amString + " 0" + i;
                    }
                    time = time + ":" + getTimeString(j);
                }
            } else {
                time = i + ":" + getTimeString(j);
            }
        }

        return time;
    }

    /**
     * Returns true only when dT1 is strictly later than dT2, so equal dates give false.
     */
    public static boolean compareDate(Date dT1, Date dT2) {
        return dT1.after(dT2);
    }

    /**
     * DateFormat.format(Object) accepts a Long as epoch milliseconds, and the output uses the
     * default locale and zone.
     */
    public static String parseTime(long time, String formatString) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                formatString, Locale.getDefault());
        return formatter.format(time);
    }

    public static String timeFormat(long time) {
        return timeHMSFormat(time, is24hoursModel(), TimeZone.getDefault());
    }
}
