package com.calverex.smart.utils;

import java.util.Locale;

/**
 * The app's temperature unit when no signed-in user says otherwise: Fahrenheit in the regions
 * that use it, Celsius elsewhere, or what was set with {@link #setTempUnit(String)}.
 * Units are "c" and "f"; signs are the symbols shown after a value.
 */
public class TemperatureUtils {

    public static final String TEMPER_CELSIUS = "c";
    public static final String TEMPER_FAHRENHEIT = "f";
    public static final String TEMPER_CELSIUS_SIGN = "℃";
    public static final String TEMPER_FAHRENHEIT_SIGN = "℉";

    private static volatile String sTempUnit;

    public static void setTempUnit(String unit) {
        sTempUnit = TEMPER_FAHRENHEIT.equalsIgnoreCase(unit) ? TEMPER_FAHRENHEIT : TEMPER_CELSIUS;
    }

    public static String getTempUnit() {
        String unit = sTempUnit;
        if (unit != null) {
            return unit;
        }
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "LR".equals(country) || "MM".equals(country)
                ? TEMPER_FAHRENHEIT : TEMPER_CELSIUS;
    }

    public static boolean isFahrenheit() {
        return TEMPER_FAHRENHEIT.equals(getTempUnit());
    }

    public static String getTempUnitSign() {
        return isFahrenheit() ? TEMPER_FAHRENHEIT_SIGN : TEMPER_CELSIUS_SIGN;
    }
}
