/*
 * Passes a playback request to the holder's camera with a start, stop and play time taken from the
 * message's params, and turns the camera's callbacks into a task result. The first delegate tells
 * the caller's optional callback and the observer that playback has begun. The second delegate
 * reports the outcome to the office. The task has no timeout.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

class StartPlayBackEvent : BasePostMan() {
    /**
     * Returning Long.MAX_VALUE tells both offices not to post a timeout runnable, so this task
     * ends only through a callback.
     */
    override fun timeout(): Long {
        return Long.MAX_VALUE
    }

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val start = msg.params["startTime"]
        val stop = msg.params["stopTime"]
        val play = msg.params["playTime"]
        // All three times must be Int; a missing or wrongly typed one ends the task at once with
        // -1310.
        if (start is Int && stop is Int && play is Int) {
            msg.cameraHolder.camera.startPlayBack(
                msg.params["startTime"] as Int,
                msg.params["stopTime"] as Int,
                msg.params["playTime"] as Int,
                object : OperationDelegateCallBack {
                    // Success here does not end the task; it forwards to an
                    // OperationDelegateCallBack placed under "operationCallBack" in params, if
                    // there is one, and then signals playbackBegin for the device.
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        val operationCallBack = msg.params["operationCallBack"]
                        if (operationCallBack is OperationDelegateCallBack) {
                            operationCallBack.onSuccess(sessionId, requestId, data)
                        }
                        msg.observerProxy.playbackBegin(msg.devId)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        callback.onNext(errCode, null)
                    }

                },
                object : OperationDelegateCallBack {
                    // The second delegate's success ends the task with code 0 and the camera's
                    // data string.
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        callback.onNext(0, data)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        callback.onNext(errCode, null)
                    }

                },
            )
        } else {
            callback.onNext(-1310, null)
        }
    }

}
