package com.calverex.smart.theme.config.type

/** Keys of the theme's dimension table (see ThingTheme.getDimen); a key's text is its name. */
enum class DimenType {
    P2,
    P3,
    P4,
    P6,
    P8,
    I5,
    IC5
}
