/*
 * Function object that unpacks a MuteState into its success and mute flags and passes both to
 * onMuteStatus.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.MuteState

class MuteStateCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (MuteState) -> Unit {
    override fun invoke(it: MuteState) {
        activity.onMuteStatus(it.isSuccess, it.isMute)
    }
}
