package com.calverex.smart.ipc.panel.api.playback.bean

/** A played frame's time (seconds) and whether the camera shows it as a floating time (ipc_float_osd). */
class OsdInfo(val isSupport: Boolean, val timestamp: Long) {
    override fun toString(): String = "OsdInfo(isSupport=$isSupport, timestamp=$timestamp)"
}
