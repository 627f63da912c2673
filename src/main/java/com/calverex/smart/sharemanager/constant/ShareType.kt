package com.calverex.smart.sharemanager.constant

/** The ways an invitation or a device can be shared. */
enum class ShareType {
    TYPE_WX,
    TYPE_APP,
    TYPE_SMS,
    TYPE_EMAIL,
    TYPE_COPY,
    TYPE_MORE
}
