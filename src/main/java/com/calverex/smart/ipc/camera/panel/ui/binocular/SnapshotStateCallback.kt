/*
 * Function object that passes a SnapshotState's success flag and file path, in that order, to
 * onSnapShootResult.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.SnapshotState

class SnapshotStateCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (SnapshotState) -> Unit {
    override fun invoke(it: SnapshotState) {
        activity.onSnapShootResult(it.isSuccess, it.filepath)
    }
}
