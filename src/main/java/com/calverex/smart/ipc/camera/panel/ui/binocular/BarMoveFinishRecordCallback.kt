/*
 * Runs after a recording check for a chosen time position. On onStop it packs the start, play and
 * end times, type and event flag into a TimePieceBean and asks the view model to seek there.
 * onContinue only allows the timeline to query data again.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

class BarMoveFinishRecordCallback(
    private val startTime: Long,
    private val currentTime: Long,
    private val endTime: Long,
    private val type: Long,
    private val isEvent: Boolean,
    private val listener: BinocularCamPlayBackPanelActivity.OnBarMoveListener
) : RecordCallback() {
    override fun onStop() {
        val pieceBean = TimePieceBean()
        pieceBean.setStartTime(startTime.toInt())
        pieceBean.setPlayTime(currentTime.toInt())
        pieceBean.setEndTime(endTime.toInt())
        pieceBean.setType(type)
        pieceBean.setEvent(isEvent)
        // The activity is fetched through the weak reference on each call, so if it is gone, both
        // steps are skipped silently.
        listener.activityWeak.get()?.mViewModel?.seekPlayVideo(pieceBean)
        listener.activityWeak.get()?.binding?.ctvPlayback?.setCanQueryData()
    }

    override fun onContinue() {
        listener.activityWeak.get()?.binding?.ctvPlayback?.setCanQueryData()
    }
}
