package com.calverex.smart.message.base.activity.remind.usecase

/**
 * The alarm reminder service a page is about: phone calls or SMS (NONE for neither). The value is
 * the serverType the cloud takes.
 */
enum class ServerType(val value: String) {
    NONE(""),
    PHONE("phone"),
    SMS("sms");

    companion object {
        /** The type of that value; NONE for an unknown or missing one. */
        @JvmStatic
        fun getValue(value: String?): ServerType = values().firstOrNull { it.value == value } ?: NONE
    }
}
