package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/** Facts of the app and the phone the smart-home side asks often: language, time zone, which app it is. */
public class ThingCommonUtil {

    /** This is the platform's own general app rather than a branded one (a build setting). */
    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isThingCommonApp(Context context) {
        return context.getResources().getBoolean(R.bool.is_thing_common_app);
    }

    /** The app is shown in Chinese. */
    public static boolean isZh(Context context) {
        return "zh".equals(getLang(context));
    }

    /** The language the app is shown in, such as "en" or "zh". */
    public static String getLang(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    /** The phone's time zone id, such as "Europe/Berlin". */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /** The size and density of the screen the app is shown on. */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
