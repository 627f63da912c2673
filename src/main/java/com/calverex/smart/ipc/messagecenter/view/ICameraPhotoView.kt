package com.calverex.smart.ipc.messagecenter.view

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

/**
 * View contract for the photo message page. It has the same delete and cloud callbacks as
 * ICameraAudioView, but no playback.
 */
interface ICameraPhotoView {

    fun showToast(id: Int)

    /**
     * Back to previous page.
     */
    fun finishActivity()

    /**
     * Once deleting successful, bring the deleted msgId
     */
    fun deleteMessageSuccess(msgId: String?)

    /**
     * When delete failed.
     */
    fun deleteMessageFail()

    /**
     * cloudBean may be null.
     */
    fun cloudServiceStatus(cloudBean: CloudStatusBean?)

    /**
     * show cloud banner
     */
    fun cloudBanner(config: CameraCloudBannerBean?)

}
