/*
 * Sends every log through L under the one tag TAG_RN. The text is built as TAG_PRE, the caller's
 * tag and the message, joined by spaces, and is cut to 500 characters with a " ... ..." marker.
 */
package com.calverex.smart.panelcaller.utils;

import com.calverex.smart.android.common.utils.L;

/**
 * Reactnative debug
 */
public class RNLog {
    /**
     * Both tags are public and non-final, so reassigning one changes all later log output.
     */
    public static String TAG_RN = "=RN=";

    public static String TAG_PRE = "pre";

    private static String clipLog(String tag, String message) {
        StringBuilder preStr = new StringBuilder();

        preStr.append(TAG_PRE);
        preStr.append(" ");
        preStr.append(tag);
        preStr.append(" ");
        preStr.append(message);

        String log = preStr.toString();

        // For example, a 600-character line keeps its first 500 characters and gains " ... ...",
        // giving 508 characters. Lines of 500 characters or fewer pass unchanged.
        if (log.length() > 500) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(log.substring(0, 500));
            stringBuilder.append(" ... ...");
            log = stringBuilder.toString();
        }

        return log;

    }

    public static void d(String tag, String message) {
        L.d(TAG_RN, clipLog(tag, message));
    }

    public static void e(String tag, String message) {
        L.e(TAG_RN, clipLog(tag, message));
    }

    public static void w(String tag, String message) {
        L.w(TAG_RN, clipLog(tag, message));
    }


    public static void i(String tag, String message) {
        L.i(TAG_RN, clipLog(tag, message));
    }
}
