package com.calverex.smart.basic.wrapper.utils;

import java.security.SecureRandom;

/**
 * Random ids for analytics: an rt id ties a click event to the tracked page address it opened.
 */
public final class RandomStringGenerator {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final int RT_ID_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomStringGenerator() {
    }

    /** A new 16-character id of lower-case letters and digits. */
    public static String generateRandomRtId() {
        StringBuilder builder = new StringBuilder(RT_ID_LENGTH);
        for (int i = 0; i < RT_ID_LENGTH; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
