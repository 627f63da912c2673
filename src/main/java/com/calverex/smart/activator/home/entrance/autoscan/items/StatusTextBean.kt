package com.calverex.smart.activator.home.entrance.autoscan.items

import com.calverex.smart.uispec.list.plug.text.TextBean

/** A text row with the menu item's status (10: go to system settings / not clickable). */
open class StatusTextBean : TextBean() {
    var status: Int? = null
}
