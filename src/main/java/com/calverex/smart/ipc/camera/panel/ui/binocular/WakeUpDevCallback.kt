/*
 * Function object that passes the boolean wake-up result to the activity's onWakeUpDev.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

class WakeUpDevCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.onWakeUpDev(it)
    }
}
