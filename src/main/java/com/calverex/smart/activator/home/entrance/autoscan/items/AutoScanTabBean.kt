package com.calverex.smart.activator.home.entrance.autoscan.items

/**
 * A Wi-Fi, Bluetooth or gateway row: title (text), subtitle (content), a warning mark and up to
 * two trailing glyphs drawn with the iconFont asset.
 */
class AutoScanTabBean : StatusTextBean() {
    var content: String? = null
    var firstIcUnicode: String? = null
    var secondIcUnicode: String? = null
    var iconFont: String? = null
    var warningDisplay: Boolean = false
    var titleColor: Int? = null
}
