package com.calverex.smart.ipc.panel.api.playback.bean

/** A card format's progress, in percent. */
class SdcardFormatPercentResult(val success: Boolean, val percent: Int)
