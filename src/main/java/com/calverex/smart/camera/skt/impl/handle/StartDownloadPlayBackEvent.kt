/*
 * Starts a playback download for Int startTime and stopTime, passing folderPath and fileName, and
 * wires three SDK callbacks. The first callback's success forwards to an optional caller delegate
 * and tells the observer proxy that the download began, and its failure reports the error code.
 * Progress goes to an optional caller ProgressCallBack and to the observer proxy. Only the third
 * callback reports completion, with 0 and data or the error code.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * <pre>
 *     desc  : 下载回放
 * </pre>
 */
class StartDownloadPlayBackEvent:BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // All four params are checked first; any one missing or of the wrong type reports -1310,
        // and no download starts.
        if (msg.params["startTime"] !is Int
            || msg.params["stopTime"] !is Int
            || msg.params["folderPath"] !is String
            || msg.params["fileName"] !is String
        ) {
            callback.onNext(-1310, null)
            return
        }
        msg.cameraHolder.camera.startPlayBackDownload(
            msg.params["startTime"] as Int,
            msg.params["stopTime"] as Int,
            msg.params["folderPath"] as String,
            msg.params["fileName"] as String,
            object :OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    //有一个前置的回调执行任务，最终成功
                    val operationCallBack = msg.params["operationCallBack"]
                    if(operationCallBack is OperationDelegateCallBack){
                        operationCallBack.onSuccess(sessionId,requestId,data)
                    }
                    //告诉外部，开始下载录像
                    msg.observerProxy.downloadPlaybackBegin(msg.devId)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                   callback.onNext(errCode,null)
                }

            },
            ProgressCallBack { sessionId, requestId, progress, data ->
                //回放监听
                val progressCallBack = msg.params["progressCallBack"]
                if(progressCallBack is ProgressCallBack){
                    progressCallBack.onProgress(sessionId, requestId, progress, data)
                }
                msg.observerProxy.downloadPlaybackProgress(msg.devId,progress)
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
     * Gives this handler the maximum Long as its timeout value, matching DeletePlaybackEvent.
     */
    override fun timeout(): Long{
        return Long.MAX_VALUE
    }



}
