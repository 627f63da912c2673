/*
 * Sets the loudspeaker on or off from a Boolean enable param and reports success right away
 * through CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * <pre>
 *     desc  : 设置扬声器状态
 * </pre>
 */
class SetSpeakerEvent : BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // An absent or non-Boolean enable reports -1310 before the camera is touched.
        if(msg.params["enable"] !is Boolean){
            callback.onNext(-1310,null)
            return
        }
        msg.cameraHolder.camera.setLoudSpeakerStatus(msg.params["enable"] as Boolean)
        //此接口没有完成监听，所以直接返回是否OK
        CommonOperationCallback(callback).onSuccess(0,0,null)
    }

}
