/*
 * Function object that forwards each PlayBackRecordStatus, unchanged, to the activity's
 * onRecordStatus handler for record status updates.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus

class RecordStatusCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (PlayBackRecordStatus) -> Unit {
    override fun invoke(it: PlayBackRecordStatus) {
        activity.onRecordStatus(it)
    }
}
