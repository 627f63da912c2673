package com.calverex.smart.scene.model.constant

/**
 * How the repeat screen is opened; its ordinal travels as an intent extra. NeedTip (a timer
 * condition) shows the repeat tip; NoTip (an effective period) hides it and keeps at least one
 * day ticked.
 */
enum class EffectiveType {
    NeedTip,
    NoTip
}
