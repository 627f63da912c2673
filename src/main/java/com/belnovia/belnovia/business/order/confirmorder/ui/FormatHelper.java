package com.belnovia.belnovia.business.order.confirmorder.ui;

import java.util.regex.Pattern;

/**
 * 确认订单页拼接与校验文字的辅助方法
 */
public final class FormatHelper {

    private FormatHelper() {
    }

    /** A builder that starts with the given text, ready for further appends. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The three parts in order, e.g. a fixed prefix, the shop names and a fixed suffix. */
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /** Whether the whole input matches the regular expression. */
    public static boolean matchesPattern(String regex, CharSequence input) {
        return Pattern.matches(regex, input);
    }
}
