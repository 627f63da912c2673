/*
 * Function object that splits an OsdInfo into its support flag and timestamp for the activity's
 * frame-info handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.OsdInfo

class OsdInfoCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (OsdInfo) -> Unit {
    override fun invoke(it: OsdInfo) {
        activity.onRecVideoFrameInfo(it.isSupport, it.timestamp)
    }
}
