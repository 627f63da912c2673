/*
 * Stops a local MP4 recording using an IPCRecordConfig from the params and reports the camera's
 * result to the office.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

class StopRecordEvent : BasePostMan() {

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val any = msg.params["config"]
        // Without a config of that type the task ends at once with -1310.
        if (any !is IPCRecordConfig) {
            callback.onNext(-1310, null)
            return
        }

        msg.cameraHolder.camera.stopRecordLocalMp4(
            msg.params["config"] as IPCRecordConfig,
            CommonOperationCallback(callback)
        )
    }
}
