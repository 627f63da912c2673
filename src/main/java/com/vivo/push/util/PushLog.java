package com.vivo.push.util;

import android.util.Log;

/** The app's own log helper for the vivo push path, merged here by the shrinker. */
public final class PushLog {
    private PushLog() {
    }

    /** Logs an error of the push path. */
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
