package com.calverex.smart.ipc.panel.api.playback.bean

/** The end of a card format: success, or the camera's error. */
class SdcardFormatResult(val success: Boolean, val error: String?)
