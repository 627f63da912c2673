package com.calverex.smart.activator.home.entrance.autoscan.items

import com.calverex.smart.uispec.list.plug.text.TextBean

/** The "add manually" footer row; the divider above it can be hidden. */
class AutoScanFooterBean : TextBean() {
    var showDivider: Boolean = true
}
