package com.calverex.smart.camera.panelimpl.screen.repos

/** What the call screen's camera repository reports: the camera session's state and the phone's network coming back. */
interface ScreenCameraListener {
    fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int)

    fun onPhoneNetworkAvailable()
}
