package com.calverex.smart.api.logger;

import android.util.Log;

import com.calverex.smart.android.common.utils.L;

/**
 * The framework's log front: lines go to the logger the host set with setLogger, or to L when
 * none is set.
 */
public class LogUtil {
    private static volatile ILogger sLogger;

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void v(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) logger.v(tag, msg); else L.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) logger.d(tag, msg); else L.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) logger.i(tag, msg); else L.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) logger.w(tag, msg); else L.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        ILogger logger = sLogger;
        if (logger != null) logger.w(tag, msg, tr); else L.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) logger.e(tag, msg); else L.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        ILogger logger = sLogger;
        if (logger != null) logger.e(tag, msg, tr); else L.e(tag, msg, tr);
    }

    /** Logs an exception with its stack trace. */
    public static void ex(Throwable tr) {
        e("Exception", Log.getStackTraceString(tr), null);
    }
}
