package com.calverex.smart.scene.model.constant

/**
 * How a value data point is shown, from the inputType of the product's schema extension: a
 * countdown in seconds, a percentage (of 100 or of 1000), or the plain value.
 */
enum class DeviceDpValueType(val type: String) {
    DP_VALUE_TYPE_NORMAL("normal"),
    DP_VALUE_TYPE_COUNTDOWN("countdown"),
    DP_VALUE_TYPE_COUNTDOWN_1("countdown1"),
    DP_VALUE_TYPE_PERCENT("percent"),
    DP_VALUE_TYPE_PERCENT_1("percent1")
}
