package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/** Ends a task with the camera's answer: 0 and the data, or the camera's error code. */
class CommonOperationCallback(private val callback: HandleEventResultCallback) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        callback.onNext(0, data)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        callback.onNext(errCode, null)
    }
}
