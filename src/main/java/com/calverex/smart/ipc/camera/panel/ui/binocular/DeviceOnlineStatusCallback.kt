/*
 * Function object that forwards each CameraDevOnlineStatus, unchanged, to the activity's
 * onDeviceStateChanged handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus

class DeviceOnlineStatusCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (CameraDevOnlineStatus) -> Unit {
    override fun invoke(it: CameraDevOnlineStatus) {
        activity.onDeviceStateChanged(it)
    }
}
