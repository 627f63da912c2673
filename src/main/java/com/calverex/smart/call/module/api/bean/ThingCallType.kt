package com.calverex.smart.call.module.api.bean

/** Who calls whom: a device calling the app, or the app calling a device. */
enum class ThingCallType(val value: Int) {
    UNKNOWN(0),
    DEVICE_TO_APP(1),
    APP_TO_DEVICE(2);

    companion object {
        @JvmStatic
        fun from(value: Int?): ThingCallType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
