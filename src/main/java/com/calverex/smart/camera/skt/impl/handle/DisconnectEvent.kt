package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/** Closes the camera's P2P session. */
class DisconnectEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        msg.cameraHolder.camera.disconnect(CommonOperationCallback(callback))
    }
}
