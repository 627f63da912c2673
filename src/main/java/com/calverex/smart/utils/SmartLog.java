package com.calverex.smart.utils;

import com.calverex.smart.android.common.utils.L;

/** Log of the web and browser components; it writes through the smart-home log and its switch. */
public class SmartLog {

    public static boolean getLogStatus() {
        return L.getLogStatus();
    }

    public static void setLogSwitcher(boolean on) {
        L.setLogSwitcher(on);
    }

    public static void v(String tag, String msg) {
        L.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        L.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }
}
