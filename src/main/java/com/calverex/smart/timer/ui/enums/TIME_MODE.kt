package com.calverex.smart.timer.ui.enums

/** How the schedule's hour picker counts: 12 hours with AM/PM, or 24 hours. */
enum class TIME_MODE {
    MODE_12,
    MODE_24
}
