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

    /**
     * The factor that turns the raw muscle mass, lean mass and bone values of a body-composition
     * frame into kg: the default precision mode 4 sends them in tenths like the frame's other
     * values, a higher mode in hundredths.
     */
    public static double calcPrecision(int precisionMode) {
        return precisionMode > 4 ? 0.01d : 0.1d;
    }
}
