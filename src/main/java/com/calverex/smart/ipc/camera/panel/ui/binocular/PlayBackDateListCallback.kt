/*
 * Function object that hands the list of PlayBackDateBean entries, as received, to the activity's
 * onPlayBackDateList handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean

class PlayBackDateListCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (List<PlayBackDateBean>) -> Unit {
    override fun invoke(it: List<PlayBackDateBean>) {
        activity.onPlayBackDateList(it)
    }
}
