/*
 * Runs playback downloads from a P2P camera as async tasks that do their work on the io thread and
 * deliver results on the ui thread. startPlayBackDownload picks the recorded pieces that fall in
 * the chosen window, trims the window to them and asks the camera to save an mp4. It then passes
 * the start result, every progress update and the finish result through one resolve as
 * PlayBackDownLoadStatus values, told apart by DownLoadStatus. The isDownloading flag is set when
 * the start succeeds and cleared on failure, finish or stop, and stopPlayBackDownload reads it to
 * decide whether to call the camera at all.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus

class CamPlaybackDownloadRepository(
    val devId: String?,
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?
) : BaseRepository() {

    @Volatile
    var isDownloading = false

    /**
     * The selected times are compared directly with each TimePieceBean's startTime and endTime, so
     * they must use the same units as those fields before being narrowed to Int.
     */
    fun startPlayBackDownload(
        selectStartTime: Long,
        selectStopTime: Long,
        timePieceBeans: List<TimePieceBean>?
    ): Async<PlayBackDownLoadStatus> {
        return Async.action(object : Promise<PlayBackDownLoadStatus>() {
            // A single resolve is reused for several results in sequence, so a subscriber may see
            // START, then repeated PROGRESS, then FINISH.
            override fun call(resolve: Promise.Resolve<PlayBackDownLoadStatus>) {
                // A null list resolves a failed START with code -1 and never contacts the camera.
                // An empty list instead continues with the window left untrimmed.
                if (timePieceBeans == null) {
                    resolve.resolve(
                        PlayBackDownLoadStatus(
                            false,
                            PlayBackDownLoadStatus.DownLoadStatus.START,
                            -1
                        )
                    )

                    return
                }
                var timePieceSelectLists: MutableList<TimePieceBean> = ArrayList()

                // A piece is kept if its start or its end lies inside the window, ends included. A
                // piece that begins before and ends after the window is not kept: for a window of
                // 100..200, the piece 50..250 is dropped, while 150..300 is kept.
                timePieceBeans.forEach {
                    var isTimePieceSelect: Boolean =
                        (selectStartTime <= it.startTime && it.startTime <= selectStopTime)
                                || (selectStartTime <= it.endTime && it.endTime <= selectStopTime)
                    // 显示选择时间内（里面或两端）的分片
                    isTimePieceSelect = isTimePieceSelect || (it.startTime >= selectStartTime && it.endTime <= selectStopTime)
                    if (isTimePieceSelect) {
                        timePieceSelectLists.add(it)
                    }
                }

                // toInt narrows the Long times to the Int values the camera call takes.
                var startTime = selectStartTime.toInt()
                var stopTime = selectStopTime.toInt()
                // Trimming only narrows the window and uses the first and last kept pieces in list
                // order. For a window of 100..500 with kept pieces 120..200 and 300..450, the
                // request becomes 120..450.
                if (timePieceSelectLists.size > 0) {
                    if (startTime < (timePieceSelectLists.get(0).startTime)) {
                        startTime = (timePieceSelectLists.get(0).startTime)
                    }
                    if (stopTime > (timePieceSelectLists.get(timePieceSelectLists.size - 1).endTime)) {
                        stopTime = (timePieceSelectLists.get(timePieceSelectLists.size - 1).endTime)
                    }
                }
                // The file goes to the directory from recordPathSupportQ for this device, and the
                // current-millis name keeps each download's file separate.
                mThingSmartCamera?.startPlayBackDownload(
                    startTime,
                    stopTime,
                    IPCCameraUtils.recordPathSupportQ(devId),
                    "download_${System.currentTimeMillis()}.mp4",
                    object : OperationDelegateCallBack {
                        // The start was accepted, so the flag is set and progress 0 is reported
                        // before any progress callback.
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            L.i(TAG, " startCloudDataDownload onSuccess")
                            isDownloading = true
                            resolve.resolve(
                                PlayBackDownLoadStatus(
                                    true,
                                    PlayBackDownLoadStatus.DownLoadStatus.START,
                                    0
                                )
                            )
                        }

                        // The start failed, so the camera's error code is returned in the progress
                        // slot and the flag stays false.
                        override fun onFailure(sessionId: Int, requestId: Int, code: Int) {
                            L.i(TAG, " startCloudDataDownload onFailure= $code")
                            isDownloading = false
                            resolve.resolve(
                                PlayBackDownLoadStatus(
                                    false,
                                    PlayBackDownLoadStatus.DownLoadStatus.START,
                                    code
                                )
                            )
                        }
                    },
                    { _, _, progress, _ ->
                        L.i(TAG, " startCloudDataDownload onProgress= $progress")
                        // The third callback argument is passed through unchanged as the progress
                        // value of a successful PROGRESS status.
                        resolve.resolve(
                            PlayBackDownLoadStatus(
                                true,
                                PlayBackDownLoadStatus.DownLoadStatus.PROGRESS,
                                progress
                            )
                        )
                    },
                    object : OperationDelegateCallBack {
                        // The download completed, so the flag is cleared and a later stop resolves
                        // at once without calling the camera.
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            L.i(TAG, " startCloudDataDownload Finished onSuccess")
                            isDownloading = false
                            resolve.resolve(
                                PlayBackDownLoadStatus(
                                    true,
                                    PlayBackDownLoadStatus.DownLoadStatus.FINISH,
                                    0
                                )
                            )
                        }

                        // A finish failure also clears the flag, so a stop after it will not call
                        // the camera.
                        override fun onFailure(sessionId: Int, requestId: Int, code: Int) {
                            L.i(TAG, " startCloudDataDownload Finished onFailure= $code")
                            isDownloading = false
                            resolve.resolve(
                                PlayBackDownLoadStatus(
                                    false,
                                    PlayBackDownLoadStatus.DownLoadStatus.FINISH,
                                    code
                                )
                            )
                        }
                    })
            }
        }).actionOn(ThreadEnv.io())
            .resultOn(ThreadEnv.ui())
    }

    /**
     * When no download is marked active, a successful STOP resolves at once without calling the
     * camera.
     */
    fun stopPlayBackDownload(): Async<PlayBackDownLoadStatus> {
        return Async.action(object : Promise<PlayBackDownLoadStatus>() {
            override fun call(resolve: Promise.Resolve<PlayBackDownLoadStatus>) {
                if (isDownloading) {
                    mThingSmartCamera?.stopPlayBackDownload(object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            L.i(TAG, " stopCloudDataDownload Finished onSuccess")
                            isDownloading = false
                            resolve.resolve(
                                PlayBackDownLoadStatus(
                                    true,
                                    PlayBackDownLoadStatus.DownLoadStatus.STOP,
                                    0
                                )
                            )
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, code: Int) {
                            L.i(TAG, " stopCloudDataDownload Finished onFailure= $code")
                            // The flag is cleared even when the stop fails, so repeating stop
                            // reports success without trying the camera again.
                            isDownloading = false
                            resolve.resolve(
                                PlayBackDownLoadStatus(
                                    false,
                                    PlayBackDownLoadStatus.DownLoadStatus.STOP,
                                    code
                                )
                            )
                        }
                    })
                } else {
                    resolve.resolve(
                        PlayBackDownLoadStatus(
                            true,
                            PlayBackDownLoadStatus.DownLoadStatus.STOP,
                            0
                        )
                    )
                }
            }
        }).actionOn(ThreadEnv.io())
            .resultOn(ThreadEnv.ui())
    }

    /**
     * Tag used for every log line from both download tasks.
     */
    companion object {
        private const val TAG: String = "CamPlaybackDownloadRepo"
    }

}
