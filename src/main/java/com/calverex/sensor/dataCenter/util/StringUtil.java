package com.calverex.sensor.dataCenter.util;

public class StringUtil {
    /** The number a cloud value string holds; 0 for null or a string that is no number. */
    public static float String2Float(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
