package com.calverex.smart.scene.business.util

import com.calverex.smart.utils.TemperatureUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Temperatures of data points and weather conditions: units ("c"/"f") and their signs, converting
 * raw values (integers with dpScale decimals) between Celsius and Fahrenheit, and formatting them.
 */
object TempUtil {

    private val celsiusSigns = setOf("℃", "°C", "°c", "c", "C", "celsius")
    private val fahrenheitSigns = setOf("℉", "°F", "°f", "f", "F", "fahrenheit")

    @JvmStatic
    fun isCelsiusTempUnit(unit: String?): Boolean = unit != null && unit.trim() in celsiusSigns

    @JvmStatic
    fun isFahrenheitTempUnit(unit: String?): Boolean = unit != null && unit.trim() in fahrenheitSigns

    /** Whether the unit or sign is a temperature one. */
    @JvmStatic
    fun isTempUnit(unit: String?): Boolean = isCelsiusTempUnit(unit) || isFahrenheitTempUnit(unit)

    /** The unit ("c" or "f") of a sign or unit; anything else is returned as it is. */
    @JvmStatic
    fun getTempUnitBySign(sign: String): String = when {
        isCelsiusTempUnit(sign) -> TemperatureUtils.TEMPER_CELSIUS
        isFahrenheitTempUnit(sign) -> TemperatureUtils.TEMPER_FAHRENHEIT
        else -> sign
    }

    /** Whether two units or signs name the same temperature unit. */
    @JvmStatic
    fun isTempEqual(unit: String?, other: String?): Boolean {
        if (unit == null || other == null) return unit == other
        return getTempUnitBySign(unit) == getTempUnitBySign(other)
    }

    /** The sign that temperatures of this device are shown in: the user's unit. */
    @JvmStatic
    fun getShowTempUnit(deviceId: String?): String = ConfigUtil.getTempUnitSign()

    /**
     * Converts a raw value with dpScale decimals from one unit to the other, rounded to the same
     * scale. The value is returned unchanged when either unit is missing or they are the same.
     */
    @JvmStatic
    fun transferTemp(fromUnit: String?, toUnit: String?, value: Int, dpScale: Int): Int {
        if (fromUnit == null || toUnit == null || isTempEqual(fromUnit, toUnit)) return value
        val factor = 10.0.pow(dpScale)
        val real = value / factor
        val converted = if (getTempUnitBySign(toUnit) == TemperatureUtils.TEMPER_FAHRENHEIT) {
            real * 9 / 5 + 32
        } else {
            (real - 32) * 5 / 9
        }
        return (converted * factor).roundToInt()
    }

    /** As transferTemp, with the scale as stored in a condition's extraInfo (text, may be missing). */
    @JvmStatic
    fun transferTemp(fromUnit: String?, toUnit: String?, value: Int, dpScale: String?): Int =
        transferTemp(fromUnit, toUnit, value, dpScale?.toIntOrNull() ?: 0)

    @JvmStatic
    fun transferShowTemp(value: Int, dpScale: String?): String = transferShowTemp(value, dpScale?.toIntOrNull() ?: 0)

    /** A raw value with dpScale decimals as the number shown. */
    @JvmStatic
    fun transferShowTemp(value: Int, dpScale: Int): String =
        BigDecimal(value).movePointLeft(dpScale.coerceAtLeast(0)).setScale(dpScale.coerceAtLeast(0), RoundingMode.HALF_UP)
            .toPlainString()

    /**
     * A data point value with its scale applied, followed by its unit when withUnit is set. With
     * convertTemp a temperature is first converted into the user's unit (and shown with its sign).
     */
    @JvmStatic
    @JvmOverloads
    fun commonDpUnitFormat(
        value: String,
        scale: Int,
        unit: String?,
        withUnit: Boolean = false,
        convertTemp: Boolean = false,
    ): String {
        var raw = value.toBigDecimalOrNull() ?: return value
        var shownUnit = unit ?: ""
        if (convertTemp && isTempUnit(unit)) {
            val target = ConfigUtil.getTempUnitSign()
            raw = BigDecimal(transferTemp(getTempUnitBySign(unit!!), getTempUnitBySign(target), raw.toInt(), scale))
            shownUnit = target
        }
        val number = if (scale > 0) {
            raw.movePointLeft(scale).setScale(scale, RoundingMode.HALF_UP).toPlainString()
        } else {
            raw.toPlainString()
        }
        return if (withUnit) number + shownUnit else number
    }

    /**
     * The values a temperature data point can take (min to max by step, in its own unit), the same
     * values converted into the shown unit, and those as text with the scale applied.
     */
    @JvmStatic
    fun generateTempValueList(
        min: Int,
        max: Int,
        step: Int,
        scale: Int,
        unit: String?,
        showTempUnit: String,
    ): Triple<List<Int>, List<Int>, List<String>> {
        val origin = mutableListOf<Int>()
        val converted = mutableListOf<Int>()
        val texts = mutableListOf<String>()
        val from = unit?.let { getTempUnitBySign(it) }
        val to = getTempUnitBySign(showTempUnit)
        var v = min
        val inc = if (step > 0) step else 1
        while (v <= max) {
            val c = transferTemp(from, to, v, scale)
            // Two raw values can round to one shown value; each shown value is listed once.
            if (converted.lastOrNull() != c) {
                origin.add(v)
                converted.add(c)
                texts.add(transferShowTemp(c, scale))
            }
            v += inc
        }
        return Triple(origin, converted, texts)
    }
}
