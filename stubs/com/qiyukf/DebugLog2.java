// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IM SDK's debug log, written to
//   logcat.
package com.qiyukf;

import android.util.Log;

public final class DebugLog2 {
    private static final String TAG = "NIM";

    private DebugLog2() {
    }

    public static void D(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logLine(String msg) {
        Log.i(TAG, msg);
    }

    public static void logMessage(byte service, byte command, String msg) {
        Log.i(TAG, "[" + service + "#" + command + "] " + msg);
    }

    public static void logProperty(byte service, byte command, String name, Record2 record) {
        StringBuilder text = new StringBuilder(name).append(" {");
        if (record != null) {
            for (int i = 0; i < record.values.size(); i++) {
                text.append(' ').append(record.values.keyAt(i)).append('=').append(record.values.valueAt(i));
            }
        }
        logMessage(service, command, text.append(" }").toString());
    }
}
