/*
 * Hands an Int mode param to the camera's clarity setter, wrapping the result callback in
 * CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * <pre>
 *     desc  : 设置视屏清晰度
 * </pre>
 */
class SetVideoClarityEvent : BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // Without an Int mode, -1310 is reported and the setter is never called.
        if(msg.params["mode"] !is Int){
            callback.onNext(-1310,null)
            return
        }
        msg.cameraHolder.camera.setVideoClarity(msg.params["mode"] as Int ,
            CommonOperationCallback(callback)
        )
    }

}
