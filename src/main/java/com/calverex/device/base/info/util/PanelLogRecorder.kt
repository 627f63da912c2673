package com.calverex.device.base.info.util

import com.calverex.smart.device_detail.utils.DeviceDetailLogRecorder

/**
 * The panel event log of the edit page (6 rename, 7 picture from the phone, 8 picture dialog).
 * The events are the device detail page's, so they go to its recorder.
 */
class PanelLogRecorder private constructor() {

    companion object {
        private val INSTANCE = PanelLogRecorder()

        @JvmStatic
        fun getInstance(): PanelLogRecorder = INSTANCE
    }

    fun handleLog(panelEvent: Int, parameterMap: Map<String, Any?>?) {
        DeviceDetailLogRecorder.getInstance()?.handleLog(panelEvent, parameterMap)
    }
}
