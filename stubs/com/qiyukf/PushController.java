// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the push process's log and its stop
//   and quit.
package com.qiyukf;

import android.util.Log;

public final class PushController {
    private static final String TAG = "Push";
    private static volatile boolean running = true;

    private PushController() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static boolean isRunning() {
        return running;
    }

    public static void stop() {
        running = false;
    }

    public static void quit(String reason) {
        running = false;
        Log.i(TAG, "quit: " + reason);
    }
}
