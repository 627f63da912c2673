package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/** Opens the camera's P2P session. */
class ConnectEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        msg.cameraHolder.camera.connect(msg.devId, CommonOperationCallback(callback))
    }
}
