package com.calverex.smart.activator.home.entrance.autoscan.items

/** Clicks on a scan-failure row: its retry button and its help text. */
interface OnAutoScanFailureItemAction {
    fun onActionButtonClicked()

    fun onHelpTextClicked()
}
