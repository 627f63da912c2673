package com.dravanex.qnble.utils;

import android.util.Log;

/**
 * Log front of the scale SDK. Every call takes its parts as varargs: with two or more parts the
 * first is the tag and the rest are joined into the message; a single part is logged under the
 * SDK tag. b/error are errors, c/log/logMessage are info, d/debug/logDebug/logTagged are debug.
 * a and byteToHexString turn raw frames into hex for the log.
 */
public final class QNLogUtils {
    private static final String TAG = "QNBleSDK";
    private static volatile boolean enabled = true;

    private QNLogUtils() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void b(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void c(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void log(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logMessage(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logDebug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logTagged(Object... parts) {
        write(Log.DEBUG, parts);
    }

    /**
     * Hex of a raw advertisement, e.g. {0x0A, (byte) 0xFF} gives "0A FF".
     */
    public static String a(byte[] data) {
        return byteToHexString(data);
    }

    public static String byteToHexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    private static void write(int priority, Object[] parts) {
        if (!enabled || parts == null || parts.length == 0) {
            return;
        }
        String tag = parts.length > 1 ? String.valueOf(parts[0]) : TAG;
        StringBuilder msg = new StringBuilder();
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
            msg.append(parts[i]);
        }
        Log.println(priority, tag, msg.toString());
    }
}
