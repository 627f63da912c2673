package com.calverex.smart.activator.home.entrance.autoscan.items

import androidx.annotation.DrawableRes

/**
 * The "searching" / "waiting to search" title row: its text, the clickable highlighted part and
 * the icon (spinning while searching).
 */
class SearchingTitleBean : StatusTextBean() {
    var highlightText: String? = null
    @DrawableRes
    var iconRes: Int = 0
    var waitForStart: Boolean = false
}
