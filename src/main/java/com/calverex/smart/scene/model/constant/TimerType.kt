package com.calverex.smart.scene.model.constant

/**
 * Repeat modes of a timer condition. type is the 7-character loops string, one digit per weekday
 * from Sunday to Saturday ("1" = runs that day); all zeros means once.
 */
enum class TimerType(val type: String) {
    MODE_REPEAT_ONCE("0000000"),
    MODE_REPEAT_EVERYDAY("1111111"),
    MODE_REPEAT_WEEKDAY("0111110"),
    MODE_REPEAT_WEEKEND("1000001");

    companion object {
        @JvmStatic
        fun getTypes(): List<String> = values().map { it.type }
    }
}
