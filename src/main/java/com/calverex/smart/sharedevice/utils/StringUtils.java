/*
 * Small string helpers: a zeros-only check using the pattern [0]*, and removal of all whitespace.
 */
package com.calverex.smart.sharedevice.utils;

import app.text.LogUtils;

import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isZeroNum(String text) {
        return LogUtils.matchesPattern("[0]*", text);
    }

    public static String replace(String text) {
        if (text != null) {
            // Removes every whitespace character from the text, and a null input returns an empty
            // string.
            return Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("");
        }
        return "";
    }
}
