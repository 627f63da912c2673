// Stand-in for iFlytek's SDK (not served): drip HTTP's log, written to logcat.
package com.iflytek.drip.http.log;

import android.util.Log;

public final class HttpLogger {
    public static final String TAG = "DripHttp";

    private HttpLogger() {
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
