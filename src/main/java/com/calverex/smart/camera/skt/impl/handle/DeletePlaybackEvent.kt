/*
 * Deletes one day's playback data after checking that the day param is a String. The camera gets
 * two delegate callbacks: the first one's success only notifies the optional caller delegate and
 * the observer proxy, while the second one's success reports code 0 with its data. A failure in
 * either reports its error code.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

class DeletePlaybackEvent:BasePostMan(){
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // An absent key or a value of any other type reports -1310, and the camera is never
        // called.
        if(msg.params["day"] !is String){
            callback.onNext(-1310,null)
            return
        }
        msg.cameraHolder.camera.deletePlaybackDataByDay(msg.params["day"] as String,object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                //有一个前置的回调执行任务，最终成功
                val operationCallBack = msg.params["operationCallBack"]
                // Skipped silently when the params hold no delegate of this type.
                if(operationCallBack is OperationDelegateCallBack){
                    operationCallBack.onSuccess(sessionId,requestId,data)
                }
                //告诉外部，开始删除录像
                msg.observerProxy.deletePlaybackBegin(msg.devId)

            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callback.onNext(errCode,null)
            }

        },object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                callback.onNext(0,data)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callback.onNext(errCode,null)

            }

        })
    }

    /**
     * Uses the same maximum-Long timeout value as StartDownloadPlayBackEvent.
     */
    override fun timeout(): Long = Long.MAX_VALUE
}
