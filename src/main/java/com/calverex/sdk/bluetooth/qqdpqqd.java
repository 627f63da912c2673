package com.calverex.sdk.bluetooth;

import android.util.Log;

/** The Bluetooth SDK's log (shrinker-renamed): bdpdqbp writes a debug line, qddqppb an info line. */
public final class qqdpqqd {
    private qqdpqqd() {
    }

    public static void bdpdqbp(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void qddqppb(String tag, String msg) {
        Log.i(tag, msg);
    }
}
