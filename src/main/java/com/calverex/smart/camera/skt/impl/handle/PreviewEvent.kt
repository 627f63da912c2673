/*
 * Starts the camera preview, using the two-argument overload when the params carry an Int
 * definition and the default overload otherwise.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * <pre>
 *     desc  : 预览事件
 * </pre>
 */
class PreviewEvent : BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val camera = msg.cameraHolder.camera
        val operationCallBack = CommonOperationCallback(callback)
        //如果有指定清晰度，按指定清晰度预览
        if(msg.params["definition"] is Int){
            camera.startPreview(msg.params["definition"] as Int , operationCallBack)
        }else{
            camera.startPreview(operationCallBack)
        }

    }
}
