/*
 * Formats and derives decimal values with BigDecimal. It rounds a number to a given scale,
 * computes BMI from weight in kilograms and height in centimetres, and clamps a decimal string
 * into a min–max range. The methods are static and keep no state, and every result comes back as a
 * string.
 */
package com.calverex.smart.health.algorithm;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AlgorithmUtils {


    /**
     * 精度
     */
    public static String accuracy(Double obj, int number) {
        // Goes through the Double's decimal string rather than its binary value, so 2.345 at 2
        // places becomes "2.35".
        return accuracy(String.valueOf(obj), number);
    }


    public static String accuracy(String obj, int number) {
        // A null or empty string is returned as given instead of being parsed.
        if (TextUtils.isEmpty(obj)) {
            return obj;
        }
        // HALF_UP rounds a tie away from zero, so "1.005" at scale 2 gives "1.01".
        return new BigDecimal(obj).setScale(number, RoundingMode.HALF_UP).toString();
    }

    /**
     * BMI
     */
    public static String getBodyFatBMI(float weight, float height) {
        // A zero in either input returns null, and this also keeps the division below from
        // dividing by zero.
        if (weight == 0 || height == 0) {
            return null;
        }

        // Centimetres are turned into metres rounded to 2 places before squaring, so 175 becomes
        // "1.75".
        String heightMeter = new BigDecimal(height).divide(new BigDecimal(100), 2,
                RoundingMode.HALF_UP).toString();
        // BMI is weight over metres squared, rounded to 1 place: 70 / (1.75 × 1.75 = 3.0625) =
        // 22.857…, which gives "22.9".
        return new BigDecimal(weight).divide(new BigDecimal(heightMeter).multiply(new BigDecimal(heightMeter)),
                1, RoundingMode.HALF_UP).toString();

    }

    /**
     * 边界值处理
     *
     * @param scan 待处理的值
     * @param min  最小值
     * @param max  最大值
     */
    public static String getBoundaryValue(String scan, String min, String max) {

        if (TextUtils.isEmpty(scan) || TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
            return scan;
        }

        BigDecimal scanBig = new BigDecimal(scan);
        BigDecimal minBig = new BigDecimal(min);
        BigDecimal maxBig = new BigDecimal(max);

        // A min that is not strictly below max turns clamping off.
        if (minBig.compareTo(maxBig) >= 0) {
            return scan;
        }
        if (scanBig.compareTo(minBig) >= 0 && scanBig.compareTo(maxBig) <= 0) {
            return scan;
        }
        // Out-of-range values come back as the bound string itself, so scan "3" with min "5" and
        // max "10" gives "5".
        if (scanBig.compareTo(minBig) < 0) {
            return min;
        }

        if (scanBig.compareTo(maxBig) > 0) {
            return max;
        }
        return scan;
    }
}
