package com.calverex.smart.commonbiz.utils;

/** Parses ids given as text. */
public class ParseUtils {
    /** The text as a long, or fallback when it is empty or no number. */
    public static long parse2Long(String text, long fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
