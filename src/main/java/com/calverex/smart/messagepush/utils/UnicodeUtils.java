package com.calverex.smart.messagepush.utils;

import java.nio.charset.StandardCharsets;

/** Text as the wearable takes it (UTF-8 bytes), and text written as \\uXXXX escapes. */
public class UnicodeUtils {

    public static byte[] getBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /** Writes every character as a \\uXXXX escape, e.g. "Hi" as "\\u0048\\u0069". */
    public static String toUnicode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length() * 6);
        for (int i = 0; i < text.length(); i++) {
            builder.append(String.format("\\u%04x", (int) text.charAt(i)));
        }
        return builder.toString();
    }

    /** Turns \\uXXXX escapes back into their characters; other text is kept as it is. */
    public static String unicodeToString(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            if (i + 5 < text.length() && text.charAt(i) == '\\' && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                builder.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                builder.append(text.charAt(i));
                i++;
            }
        }
        return builder.toString();
    }

    private static boolean isHex(String text, int from) {
        if (from + 4 > text.length()) {
            return false;
        }
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
