package com.dravanex.scale.wsp.utils;

import java.util.regex.Pattern;

/**
 * Checks on values sent to WSP scales.
 */
public final class WspUtils {
    private static final Pattern COORDINATE = Pattern.compile("-?\\d{1,3}(\\.\\d+)?");

    private WspUtils() {
    }

    /** True for a decimal-degree coordinate such as "113.264385" or "-22.5", within ±180. */
    public static boolean isCoordinate(String value) {
        if (value == null || !COORDINATE.matcher(value.trim()).matches()) {
            return false;
        }
        return Math.abs(Double.parseDouble(value.trim())) <= 180d;
    }
}
