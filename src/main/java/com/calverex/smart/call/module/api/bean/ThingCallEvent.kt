package com.calverex.smart.call.module.api.bean

/**
 * What a call signal says: a new call, the other side cancelling, answering, rejecting, hanging
 * up, or being busy. The value is the word carried in the signal's "event" field.
 */
enum class ThingCallEvent(val value: String) {
    CALL("call"),
    CANCEL("cancel"),
    ANSWER("answer"),
    REJECT("reject"),
    HANG_UP("hangup"),
    BUSY("busy"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): ThingCallEvent = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
