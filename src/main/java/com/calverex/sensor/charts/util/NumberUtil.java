package com.calverex.sensor.charts.util;

import java.util.Locale;

/**
 * 数值处理工具
 */
public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 数值格式化(当前直接返回原值)
     *
     * @param value 旧数值
     * @return 新数值
     */
    public static float formatValueTwoDecimals(float value) {
        // Returns the input as is. No rounding happens here.
        return valueToFloat(value);
    }

    /**
     * 数值转换(当前直接返回原值)
     * @param value float数值
     * @return float数值
     */
    public static float valueToFloat(float value) {
        return value;
    }

    /**
     * 根据保留小数位 获取转化后的数值
     *
     * @param value        原始值
     * @param decimalIndex 小数位
     * @return 转化后的数值
     */
    public static float getFormatValue(float value, int decimalIndex) {
        // For example, 23.456f with decimalIndex 1 becomes "%.1f", then "23.5", then 23.5f.
        String format = "%." + decimalIndex + "f";
        // Locale.US keeps '.' as the decimal separator, which Float.parseFloat requires.
        String formValue = String.format(Locale.US, format, value);
        return Float.parseFloat(formValue);
    }

    /**
     * 根据校准值 获取湿度值
     *
     * @param hum  原始值
     * @param calibrationValue 校准值
     * @return 转化后的湿度值
     */
    public static float getHumFormatValue(float hum, int calibrationValue) {
        // The calibration is added before clamping, so 98.5 + 3 gives 100, not 101.5.
        float value = hum + calibrationValue;
        float formatValue = formatValueTwoDecimals(valueToFloat(value));
        return humValueCali(formatValue);
    }



    /**
     * The calibration is added in Celsius and then converted. For example, 20 + 1 = 21 °C, which
     * becomes 69.8 when c_f is true.
     */
    public static float getTemFormatValue(boolean c_f, float tem, int calibrationValue) {
        float value = tem + calibrationValue;
        float formatValue = valueToFloat(value);
        return c_f ? cen2Fah(formatValue) : formatValue;
    }

    /**
     * 温度传感器赋值
     *
     * @param c_f      true : 华氏 false ：摄氏
     * @param tem      温度
     * @param origin
     * @return 转化后的温度
     */
    public static float formatTemSensorValue(boolean c_f, float tem, boolean origin) {
        if (c_f) {
            return tem;
        }
        return tem;
    }

    /**
     * 湿度传感器赋值
     *
     * @param hum    湿度
     * @param origin
     * @return 湿度
     */
    public static float formatHumSensorValue(float hum, boolean origin) {
        if (origin) {
            return hum;
        }
        return hum;
    }

    //摄氏转华氏
    public static float cen2Fah(float value) {
        // For example, 25 °C gives 77 °F.
        return value * 1.8f + 32;
    }

    /**
     * 判断浮点数是否相等
     *
     * @param value1 数值1
     * @param value2 数值2
     * @return true：相等
     */
    public static boolean checkFloatIsEq(float value1, float value2) {
        // Absolute tolerance, so it is the same at every magnitude. NaN never compares equal.
        double eps = 1e-5;
        return Math.abs(value1 - value2) < eps;
    }


    /**
     * 限定数值范围
     *
     * @param value 数值
     * @param min   最小值
     * @param max   最大值
     * @return 结果
     */
    public static float valueCali(float value, int min, int max) {
        // If min > max, max is returned. NaN passes through unchanged.
        return Math.min(Math.max(value, min), max);
    }

    /**
     * 湿度限制
     *
     * @param value 湿度值
     * @return 0-100内的湿度值
     */
    private static float humValueCali(float value) {
        return valueCali(value, 0, 100);
    }

}
