package com.calverex.smart.theme.config.type

/** Keys of the theme's dimension table (see ThingTheme.getDimen). */
object DimenType {
    const val P2 = "P2"
    const val P3 = "P3"
    const val P4 = "P4"
    const val P6 = "P6"
    const val P8 = "P8"
    const val I5 = "I5"
    const val IC5 = "IC5"
}
