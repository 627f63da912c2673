package com.calverex.smart.camera.panelimpl.screen.bean

/** The camera device's stream in a call, from connecting to its preview. */
enum class VideoPlayerStatus {
    P2P_CONNECTING,
    P2P_CONNECTED,
    CONNECT_ERROR,
    DEVICE_BUSY,
    STREAM_LOADING,
    STREAM_ERROR,
    PREVIEW_START,
    PREVIEW_STOP,
    PREVIEW_CLOSE
}
