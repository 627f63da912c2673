/*
 * Starts recording the camera's stream to a local MP4 in the folder named by the params, and
 * passes the camera's result to the office through CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback
import com.calverex.smart.camera.utils.AppUtils

class StartRecordEvent : BasePostMan() {

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val folderPath = msg.params["folderPath"]
        // A missing or non-String folderPath ends the task with -1310 before the camera is
        // touched.
        if (folderPath !is String) {
            callback.onNext(-1310, null)
            return
        }
        val rotateMode = msg.params["rotateMode"]
        // rotateMode is optional; anything other than an Int, including absence, falls back to 0.
        val mode = if (rotateMode is Int) {
            msg.params["rotateMode"] as Int
        } else {
            0
        }
        msg.cameraHolder.camera.startRecordLocalMp4(
            msg.params["folderPath"] as String,
            AppUtils.getContext(),
            mode,
            CommonOperationCallback(callback)
        )
    }

}
