package com.calverex.smart.scene.model.constant

/**
 * Weather condition kinds; type is the condition's entitySubIds value. WEATHER_TYPE_SUN_TIMER is
 * a sunrise/sunset condition with a time offset, which the cloud lists under WEATHER_TYPE_SUN.
 */
enum class WeatherType(val type: String) {
    WEATHER_TYPE_CONDITION("condition"),
    WEATHER_TYPE_TEMP("temp"),
    WEATHER_TYPE_HUMIDITY("humidity"),
    WEATHER_TYPE_AQI("aqi"),
    WEATHER_TYPE_PM25("pm25"),
    WEATHER_TYPE_WIND("windSpeed"),
    WEATHER_TYPE_SUN("sunsetrise"),
    WEATHER_TYPE_SUN_TIMER("sunSetRiseTimer");

    companion object {
        /** Kinds whose condition is a number compared with a value (not a choice from a list). */
        @JvmField
        val valueTypeArray = arrayOf(WEATHER_TYPE_TEMP, WEATHER_TYPE_WIND)

        @JvmStatic
        fun getByType(type: String?): WeatherType? = values().firstOrNull { it.type == type }
    }
}
