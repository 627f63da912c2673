/*
 * Wraps a camera P2P object so callers can start and stop local MP4 recording and take snapshots,
 * each as an Async that yields a Result of a success flag and a string. Each operation runs its
 * SDK call on the io thread and delivers the resolved Result on the ui thread. A null camera
 * resolves false at once without any SDK call. isRecording is the only shared state, and only the
 * recording callbacks write it. The snapshot overloads resolve a path from the device id and then
 * delegate to the path-based form.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.IPCCameraUtils

class CamRecordRepository(
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?,
    val mPlayMode: ICameraP2P.PLAYMODE
) : BaseRepository() {
    /**
     * Becomes true only after a start succeeds. A failed start and every stop outcome set it back
     * to false.
     */
    var isRecording: Boolean = false

    fun startVideoRecord(
        rotateInt: Int,
        path: String?
    ): Async<Result<Boolean, String>>? {
        // actionOn(ThreadEnv.io()) runs this Promise body off the main thread, and
        // nextOn(ThreadEnv.ui()) moves the resolved Result to the ui thread for subscribers.
        return Async.action(object : Promise<Result<Boolean, String>>() {
            override fun call(resolve: Resolve<Result<Boolean, String>>) {
                // With no camera, the result is Result(false, "") and no callback is registered,
                // so isRecording stays as it was.
                if (mThingSmartCamera == null) {
                    resolve.resolve(Result(false, ""))
                    return
                }
                mThingSmartCamera?.startRecordLocalMp4(
                    path,
                    AppUtils.getContext(), rotateInt,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            isRecording = true
                            resolve.resolve(Result(true, data))
                        }

                        override fun onFailure(
                            sessionId: Int,
                            requestId: Int,
                            errCode: Int
                        ) {
                            isRecording = false
                            // The error code travels as its decimal string in the Result's second
                            // value; for example, errCode -3 resolves as Result(false, "-3").
                            resolve.resolve(Result(false, "$errCode"))
                        }
                    }
                )
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    fun stopVideoRecord(): Async<Result<Boolean, String>>? {
        return Async.action(object : Promise<Result<Boolean, String>>() {
            override fun call(resolve: Resolve<Result<Boolean, String>>) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(Result(false, ""))
                    return
                }
                mThingSmartCamera?.stopRecordLocalMp4(
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            isRecording = false
                            resolve.resolve(Result(true, data))
                        }

                        override fun onFailure(
                            sessionId: Int,
                            requestId: Int,
                            errCode: Int
                        ) {
                            // Clearing the flag on failure too means isRecording reads false after
                            // any stop attempt that reaches a callback.
                            isRecording = false
                            resolve.resolve(Result(false, "$errCode"))
                        }
                    }
                )
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * Builds the file path with IPCCameraUtils.recordSnapshotPath(devId), then hands off to the
     * (rotateInt, path) overload.
     */
    fun snapShot(
        devId: String?,
        rotateInt: Int
    ): Async<Result<Boolean, String>> {
        val path = IPCCameraUtils.recordSnapshotPath(devId)
        return snapShot(rotateInt, path)
    }

    /**
     * Same as the overload above, with the rotation fixed at 0.
     */
    fun snapShot(devId: String?): Async<Result<Boolean, String>> {
        val path = IPCCameraUtils.recordSnapshotPath(devId)
        return snapShot(0, path)
    }

    /**
     * Passes the mPlayMode fixed at construction, and leaves isRecording unchanged.
     */
    fun snapShot(
        rotateInt: Int,
        path: String
    ): Async<Result<Boolean, String>> {
        return Async.action(object : Promise<Result<Boolean, String>>() {
            override fun call(resolve: Resolve<Result<Boolean, String>>) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(Result(false, ""))
                    return
                }
                mThingSmartCamera?.snapshot(
                    path,
                    AppUtils.getContext(), mPlayMode, rotateInt,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            resolve.resolve(Result(true, data))
                        }

                        override fun onFailure(
                            sessionId: Int,
                            requestId: Int,
                            errCode: Int
                        ) {
                            resolve.resolve(Result(false, "$errCode"))
                        }
                    }
                )
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }
}
