package com.calverex.smart.ipc.panel.api.playback.bean

/**
 * What a camera's card playback offers: saving a stretch to the phone, deleting a day, the zoom
 * button, and filtering pieces by event.
 */
class PlayBackConfigBean(
    val isSupportDownload: Boolean,
    val isSupportDeleteByDay: Boolean,
    val isSupportScaleButton: Boolean,
    val isSupportEventFilter: Boolean
) {
    override fun toString(): String =
        "PlayBackConfigBean(download=$isSupportDownload, deleteByDay=$isSupportDeleteByDay, " +
                "scale=$isSupportScaleButton, eventFilter=$isSupportEventFilter)"
}
