package com.calverex.smart.utils;

/** Number parsing that answers 0 for text that is no number. */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static long toLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
