package com.calverex.smart.camera.panelimpl.binocular.data.repos

/**
 * What a lens's camera repository reports to its playback model: the P2P session's status, the
 * phone's network coming back, and each decoded frame's size change and timestamp (seconds).
 */
interface CamCameraListener {
    fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int)

    /** The phone's network is back while the page is in front; nothing is done by default. */
    fun onPhoneNetworkAvailable() {
    }

    fun onVideoFrameResolutionChanged(newWidth: Int, newHeight: Int)

    fun onVideoFrameTimestampChanged(timestamp: Long)
}
