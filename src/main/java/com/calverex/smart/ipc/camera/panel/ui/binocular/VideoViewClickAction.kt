/*
 * No-argument action that calls the click handler with the monitor fixed at construction, so a
 * shared handler knows which view fired.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView

class VideoViewClickAction(
    private val onVideoViewClick: (BinocularCamPlayBackMonitorView) -> Unit,
    private val monitor: BinocularCamPlayBackMonitorView
) : () -> Unit {
    override fun invoke() {
        onVideoViewClick(monitor)
    }
}
