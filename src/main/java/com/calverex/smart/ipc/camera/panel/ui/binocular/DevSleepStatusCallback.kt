/*
 * Function object that passes the device's boolean sleep status to the activity's handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

class DevSleepStatusCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.onDevSleepStatus(it)
    }
}
