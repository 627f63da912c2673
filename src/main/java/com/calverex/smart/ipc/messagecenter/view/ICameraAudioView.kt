/*
 * Callbacks a screen implements so its logic layer can show toasts by resource id and report
 * delete results, cloud status and banner, playback progress and play or pause state.
 */
package com.calverex.smart.ipc.messagecenter.view

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

interface ICameraAudioView {

    fun showToast(id: Int)

    fun deleteMessageSuccess(msgId: String?)

    fun deleteMessageFail()

    fun cloudServiceStatus(cloudBean: CloudStatusBean?)

    fun finishActivity()

    fun updatePlayProgress(map: Map<String, Long>)

    fun showAudioPlaying()

    fun showAudioPause()

    /**
     * show cloud banner
     */
    fun cloudBanner(config: CameraCloudBannerBean?)

}
