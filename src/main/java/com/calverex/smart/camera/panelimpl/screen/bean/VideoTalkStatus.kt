package com.calverex.smart.camera.panelimpl.screen.bean

/**
 * The phone camera's state in a video call: whether its control can be tapped, whether its picture
 * reaches the camera device (connect) and whether the phone camera is open (result).
 */
class VideoTalkStatus {
    var enable: Boolean = true
    var connect: Boolean = false
    var result: Boolean = false
}
