package com.calverex.smart.ipc.localphotovideo.view

/** What the device album page shows in place of (or as) its list. */
enum class ViewState {
    NORMAL,
    CONNECT_ERROR,
    DEVICE_OFFLINE,
    NO_SD_CARD,
    SD_CARD_ERROR,
    EMPTY,
    ERROR
}
