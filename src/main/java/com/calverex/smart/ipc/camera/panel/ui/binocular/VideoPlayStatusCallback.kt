/*
 * Routes a play status from the monitor this instance was built for to the activity, at up to
 * three levels.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus

class VideoPlayStatusCallback(
    private val index: Int,
    private val activity: BinocularCamPlayBackPanelActivity,
    private val monitor: BinocularCamPlayBackMonitorView
) : (VideoPlayStatus) -> Unit {
    override fun invoke(it: VideoPlayStatus) {
        // Only index 0 stores the status as videoPlayStatus and calls onPlayVideoStatus.
        if (index == 0) {
            activity.videoPlayStatus = it
            activity.onPlayVideoStatus(it)
        }
        // Selection is read on each call, not at construction. The all-monitor update below runs
        // every time.
        if (monitor.isSelected) {
            activity.updateControllerStateWithSelectedMonitor(it)
        }
        activity.updateControllerStateWithAllMonitor(it)
    }
}
