/*
 * Forwards an Int mute value from the params to the camera, adapting the result callback through
 * CommonOperationCallback; a missing or non-Int value reports -1310 instead.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

class MuteEvent : BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        if(msg.params["mute"] !is Int){
            callback.onNext(-1310,null)
            return
        }
        msg.cameraHolder.camera.setMute(msg.params["mute"] as Int ,  CommonOperationCallback(callback))
    }
}
