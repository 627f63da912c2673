/*
 * Passes an Int speed from the params to the camera's playback speed setter, with the result
 * callback wrapped in CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * <pre>
 *     desc  : 调整倍速事件
 * </pre>
 */
class PlaybackSpeedEvent : BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // An absent or non-Int speed reports -1310, and the camera is not called.
        if(msg.params["speed"] !is Int){
            callback.onNext(-1310,null)
            return
        }
        msg.cameraHolder.camera.setPlayBackSpeed(msg.params["speed"] as Int , CommonOperationCallback(callback))
    }
}
