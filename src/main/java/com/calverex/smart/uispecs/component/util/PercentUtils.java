package com.calverex.smart.uispecs.component.util;

/**
 * Maps a percentage shown on a slider (0-100) onto a value data point's range and back.
 */
public final class PercentUtils {

    private PercentUtils() {
    }

    /**
     * The value of min..max that percent (0-100) stands for, rounded to the nearest step of one:
     * 50 of 10..30 is 20. Percentages outside 0-100 are clamped.
     */
    public static int percentToValue(int percent, int min, int max) {
        int p = Math.max(0, Math.min(100, percent));
        return min + Math.round((max - min) * p / 100f);
    }

    /**
     * The percentage (0-100) that value stands for in min..max; 0 when the range is empty.
     */
    public static int valueToPercent(int value, int min, int max) {
        if (max <= min) {
            return 0;
        }
        int v = Math.max(min, Math.min(max, value));
        return Math.round((v - min) * 100f / (max - min));
    }
}
