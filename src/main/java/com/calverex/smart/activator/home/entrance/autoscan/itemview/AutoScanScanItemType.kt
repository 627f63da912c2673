package com.calverex.smart.activator.home.entrance.autoscan.itemview

/** Which part of the auto-scan screen an item view draws. */
enum class AutoScanScanItemType {
    SEARCH_TITLE_TYPE,
    WIFI_PERMISSION_TYPE,
    GATEWAY_CHOOSE_TYPE,
    SEARCH_DEVICE_SUCCESS_ITEM,
    BLUE_MULT_SEARCH_DEVICE_SUCCESS_ITEM,
    SEARCH_DEVICE_FAILURE_ITEM
}
