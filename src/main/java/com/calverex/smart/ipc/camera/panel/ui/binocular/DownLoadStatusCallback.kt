/*
 * Function object that forwards each PlayBackDownLoadStatus, unchanged, to onDownLoadResult, so
 * download results are handled by the activity.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus

class DownLoadStatusCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (PlayBackDownLoadStatus) -> Unit {
    override fun invoke(it: PlayBackDownLoadStatus) {
        activity.onDownLoadResult(it)
    }
}
