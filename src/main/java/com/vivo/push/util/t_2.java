package com.vivo.push.util;

import android.util.Log;

/** The app's own log helper for the vivo push path, merged here by the shrinker. */
public final class t_2 {
    private t_2() {
    }

    /** Logs an error of the push path. */
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
