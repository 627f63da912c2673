/*
 * Wraps the playback controls of a nullable camera P2P connection in Async actions that run on the
 * IO scheduler. Each action resolves when the camera's callback fires. The actions keep the public
 * playStatus field current as the camera reports back. If the camera is null, each SDK call is
 * skipped and resolve is never called.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus.PlayStatus

class CamPlaybackPlayRepository(
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?
) : BaseRepository() {
    companion object {
        private const val TAG = "CamPlaybackPlayReposito"
    }

    /**
     * Last known playback state, written from camera callbacks. Start sets PREVIEW_PLAY, then PLAY
     * on success or OVER at the end. Pause sets PAUSE and resume sets PLAY. Failures and stop
     * leave it unchanged.
     */
    var playStatus = PlayStatus.NONE

    init {
        // Runs once at construction, so it applies before any playback call on this repository.
        mThingSmartCamera?.setIgnoreAwaking(true)
    }

    /**
     * start play back
     */
    fun startPlayback(timePieceBean: TimePieceBean): Async<VideoPlayStatus?> {
        return Async.action<VideoPlayStatus?>(object : Promise<VideoPlayStatus?>() {
            override fun call(resolve: Resolve<VideoPlayStatus?>) {
                // Set before the request is sent, so if the request fails or never answers the
                // field stays PREVIEW_PLAY.
                playStatus = PlayStatus.PREVIEW_PLAY
                // The first callback answers the start request. The second reports when playback
                // finishes. Both call the same resolve, so one started playback can resolve again
                // when it ends.
                mThingSmartCamera?.startPlayBack(
                    timePieceBean.startTime,
                    timePieceBean.endTime,
                    timePieceBean.playTime,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            playStatus = PlayStatus.PLAY
                            resolve.resolve(VideoPlayStatus(true, playStatus))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            ScanHelperUtils.logError("startPlayBack onFailure: ", errCode, TAG)
                            if (errCode == -40205) {
                                // this error code leaves the request unresolved
                                return
                            }
                            // Reports PLAY with a false flag rather than the stored playStatus,
                            // which here is still PREVIEW_PLAY.
                            resolve.resolve(VideoPlayStatus(false, PlayStatus.PLAY))
                        }
                    },
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            // A "FragmentEnd" payload resolves FRAME_OVER and carries the piece's
                            // endTime, and playStatus is left as is. Any other payload marks the
                            // whole playback OVER.
                            if ("FragmentEnd" == data) {
                                resolve.resolve(
                                    VideoPlayStatus(
                                        true,
                                        PlayStatus.FRAME_OVER,
                                        timePieceBean.endTime
                                    )
                                )
                            } else {
                                playStatus = PlayStatus.OVER
                                resolve.resolve(VideoPlayStatus(true, playStatus))
                            }
                        }

                        // Only logged; nothing is resolved and playStatus is not changed.
                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            ScanHelperUtils.logError(
                                "startPlayback finishCallBack onFailure: ",
                                errCode,
                                TAG
                            )
                        }
                    })
            }
        }).actionOn(ThreadEnv.io())
    }

    /**
     * isPause picks pausePlayBack or resumePlayBack. A pause failure is only logged and resolves
     * nothing. A resume failure resolves with false, the unchanged playStatus and the error code.
     */
    fun playBackPauseOrResume(isPause: Boolean): Async<VideoPlayStatus?> {
        return Async.action<VideoPlayStatus?>(object : Promise<VideoPlayStatus?>() {
            override fun call(resolve: Resolve<VideoPlayStatus?>) {
                if (isPause) {
                    mThingSmartCamera?.pausePlayBack(object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            playStatus = PlayStatus.PAUSE
                            resolve.resolve(VideoPlayStatus(true, playStatus))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            ScanHelperUtils.logError("playBackPause onFailure ", errCode, TAG)
                        }
                    })
                } else {
                    mThingSmartCamera?.resumePlayBack(object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            playStatus = PlayStatus.PLAY
                            resolve.resolve(VideoPlayStatus(true, playStatus))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            // Because playStatus is untouched on failure, resuming from PAUSE with
                            // error code e resolves VideoPlayStatus(false, PAUSE, e).
                            resolve.resolve(VideoPlayStatus(false, playStatus, errCode))
                        }
                    })
                }
            }
        }).actionOn(ThreadEnv.io())
    }

    /**
     * stop playing
     */
    fun stopPlayback(): Async<Result<Boolean?, Int?>> {
        // Leaves playStatus unchanged, so callers that need a stopped state must track it
        // themselves.
        return Async.action<Result<Boolean?, Int?>>(object :
            Promise<Result<Boolean?, Int?>>() {
            override fun call(resolve: Resolve<Result<Boolean?, Int?>>) {
                mThingSmartCamera?.stopPlayBack(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        // Both outcomes resolve with true, so only the Int tells them apart: 0 on
                        // success, the camera's error code on failure.
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(true, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io())
    }
}
