package com.syverio.commonutilslib;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具：金额文字转成保留两位小数的数。
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * "12.345" gives 12.35 (half up). A value that is not a number throws NumberFormatException,
     * so callers check for empty text first.
     */
    public static double roundToTwoDecimals(String value) {
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
