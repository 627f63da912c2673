package com.calverex.smart.commonbiz.family.utils;

/** Number parsing for ids kept as text. */
public class ParseUtils {
    /** Decimal text to a long; throws NumberFormatException on text that is not one. */
    public static long parse2Long(String text) throws NumberFormatException {
        return Long.parseLong(text);
    }
}
