// Stand-in for iFlytek's ys core log helper (com.iflytek.ys.core, not served): writes to logcat.
// Debug, verbose and log lines are written only while debug logging is on for the "iflytek" tag
// (adb shell setprop log.tag.iflytek DEBUG).
package com.iflytek.ys.core.util.log;

import android.util.Log;

public final class Logger2 {
    private static final String ROOT_TAG = "iflytek";

    private Logger2() {
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable(ROOT_TAG, Log.DEBUG);
    }

    public static boolean isLoggable() {
        return isDebugEnabled();
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        debug(tag, msg, e);
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (isDebugEnabled()) {
            Log.d(tag, String.valueOf(msg), e);
        }
    }

    public static void verbose(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
