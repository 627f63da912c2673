/*
 * Function object that splits an SdcardFormatResult into its success flag and error value for the
 * activity's onSdcardFormat handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatResult

class SdcardFormatResultCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (SdcardFormatResult) -> Unit {
    override fun invoke(it: SdcardFormatResult) {
        activity.onSdcardFormat(it.success, it.error)
    }
}
