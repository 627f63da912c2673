package com.calverex.smart.activator.home.entrance.autoscan.items

/** The "no device found" row: title, help text, a warning glyph and the retry button's text. */
open class AutoScanErrorItemUIBean : StatusTextBean() {
    var iconFont: String? = null
    var helpText: String? = null
    var warningIcUnicode: String? = null
    var actionText: String? = null
}
