package com.calverex.smart.base.utils;

import android.text.format.DateFormat;

import com.calverex.smart.api.MicroContext;

/** The phone's clock setting as the app reads it. */
public class ThingTimeUtils {

    /** True when the phone shows times on a 12-hour clock (AM/PM). */
    public static boolean isTimeMode12Hour() {
        return !DateFormat.is24HourFormat(MicroContext.getApplication());
    }
}
