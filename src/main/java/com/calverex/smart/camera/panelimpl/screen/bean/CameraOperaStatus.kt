package com.calverex.smart.camera.panelimpl.screen.bean

/** A call control's state: whether it can be tapped, whether it is on, and the error of its last change. */
class CameraOperaStatus {
    var enable: Boolean = true
    var result: Boolean = false
    var errorCode: Int? = 0
}
