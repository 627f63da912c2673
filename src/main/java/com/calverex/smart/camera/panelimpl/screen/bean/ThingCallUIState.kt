package com.calverex.smart.camera.panelimpl.screen.bean

/** What the call screen shows of a call: placing or ringing, answered, or how it ended. */
enum class ThingCallUIState {
    INITIATING_VIDEO,
    INITIATING_VOICE,
    CALLING,
    RINGING,
    ANSWERED,
    OTHER_ANSWERED,
    BUSY,
    ALREADY_REJECTED,
    CANCEL,
    STOP,
    ERROR,
    TIMEOUT,
    NETWORK_ERROR
}
