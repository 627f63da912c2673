// Stand-in for the TVS SDK's IP-list log (not served): writes to logcat; debug lines only while
// debug logging is on for the "IpList" tag.
package com.tencent.tvs.common.iplist.util;

import android.util.Log;

public final class IpListLogger {
    private static final String ROOT_TAG = "IpList";

    private IpListLogger() {
    }

    public static void debug(String tag, String msg) {
        if (Log.isLoggable(ROOT_TAG, Log.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }
}
