/*
 * Wraps an optional RecordCallback. onStop passes straight through. onContinue first turns off
 * new-video-data queries on the playback view, then forwards. A null inner callback only skips the
 * forwarding.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.camera.base.callback.RecordCallback

class CheckRecordingCallback(
    private val callback: RecordCallback?,
    private val activity: BinocularCamPlayBackPanelActivity
) : RecordCallback() {
    override fun onStop() {
        callback?.onStop()
    }

    override fun onContinue() {
        activity.binding.ctvPlayback.setQueryNewVideoData(false)
        callback?.onContinue()
    }
}
