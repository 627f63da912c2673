package com.calverex.smart.reactnative.util;

import com.calverex.smart.android.common.utils.L;

/** The React Native panels' log, under one "RN" prefix on the smart-home side's log. */
public class RNLog {
    private static final String PREFIX = "RN-";
    /** Tag of the log lines that follow a panel's launch step by step. */
    public static final String TAG_LAUNCH_STEP = "LaunchStep";
    /** Tag of the log lines of a panel's launch: the app loaded into its root view. */
    public static final String TAG_LAUNCH = "Launch";

    public static void d(String tag, String msg) {
        L.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        L.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        L.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        L.e(PREFIX + tag, msg);
    }
}
