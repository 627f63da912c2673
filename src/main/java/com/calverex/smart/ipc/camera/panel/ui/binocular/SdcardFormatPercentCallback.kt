/*
 * Function object that unpacks an SdcardFormatPercentResult into its success flag and percent and
 * passes both, in that order, to onSdcardFormatPercent.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatPercentResult

class SdcardFormatPercentCallback(
    private val activity: BinocularCamPlayBackPanelActivity
) : (SdcardFormatPercentResult) -> Unit {
    override fun invoke(it: SdcardFormatPercentResult) {
        activity.onSdcardFormatPercent(it.success, it.percent)
    }
}
