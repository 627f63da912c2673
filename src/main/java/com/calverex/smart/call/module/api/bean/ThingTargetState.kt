package com.calverex.smart.call.module.api.bean

/** Where the other side of a call stands, as the call signals report it. */
enum class ThingTargetState {
    UNKNOWN,
    ANSWER,
    ALREADY_ANSWERED,
    OTHER_ANSWERED,
    BUSY,
    ALREADY_REJECTED,
    CANCEL,
    HANG_UP,
    STOP,
    ERROR
}
