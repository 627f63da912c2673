package com.calverex.smart.android.common.utils;

import android.util.Log;

/**
 * Log front of the smart-home side. Debug-level lines (v/d/i) are written only while the log
 * switch is on; w/e always go out. logServer keeps the last lines that are meant for the cloud.
 */
public class L {
    private static volatile boolean sLogSwitcher = true;
    private static final int SERVER_LOG_LIMIT = 100;
    private static final java.util.LinkedList<String> sServerLog = new java.util.LinkedList<>();

    public static void setLogSwitcher(boolean on) {
        sLogSwitcher = on;
    }

    public static boolean getLogStatus() {
        return sLogSwitcher;
    }

    public static void v(String tag, String msg) {
        if (sLogSwitcher) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (sLogSwitcher) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sLogSwitcher) Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        if (sLogSwitcher) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /** Pretty-prints a JSON text (object or array) under tag; text that is no JSON is logged as is. */
    public static void logJson(String tag, String json) {
        if (!sLogSwitcher) return;
        String out = json;
        try {
            Object parsed = com.alibaba.fastjson.JSON.parse(json);
            out = com.alibaba.fastjson.JSON.toJSONString(parsed, true);
        } catch (Exception ignored) {
        }
        Log.d(tag, String.valueOf(out));
    }

    /** Written to the local log only, whatever the switch says. */
    public static void logInLocal(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInLocal(String msg) {
        logInLocal("L", msg);
    }

    /** Keeps a line for upload to the cloud with the next log report, and writes it locally. */
    public static void logServer(String tag, String msg) {
        synchronized (sServerLog) {
            sServerLog.add(tag + ": " + msg);
            if (sServerLog.size() > SERVER_LOG_LIMIT) sServerLog.removeFirst();
        }
        Log.i(tag, String.valueOf(msg));
    }

    /** Lines kept by logServer since the last call, oldest first; the buffer is emptied. */
    public static java.util.List<String> takeServerLog() {
        synchronized (sServerLog) {
            java.util.List<String> lines = new java.util.ArrayList<>(sServerLog);
            sServerLog.clear();
            return lines;
        }
    }
}
