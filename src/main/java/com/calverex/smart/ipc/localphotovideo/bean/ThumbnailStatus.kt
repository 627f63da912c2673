package com.calverex.smart.ipc.localphotovideo.bean

/** Where an album item's thumbnail is: on the phone, being fetched from the device, or failed. */
enum class ThumbnailStatus {
    SUCCESS,
    LOADING,
    FAILED
}
