/*
 * Drives playback, muting, download and sharing of one device's cloud video through the inherited
 * cloudVideo object, and reports results to mHandler as coded messages. Each action makes one
 * asynchronous cloudVideo call with anonymous callbacks. Success posts the code with arg 0 and
 * failure posts it with arg 1, while the ScanHelperUtils calls also carry an error code or a
 * progress value. Three private fields hold the latest callback results (playState, playVoiceState
 * and downloading), and the getters return them without asking cloudVideo. onResume must run
 * before frame progress is posted, and play, pause, resume and stop post nothing when cloudVideo
 * is null.
 */
package com.calverex.smart.ipc.messagecenter.model

import android.content.Context
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.MD5Utils
import com.calverex.smart.ipc.messagecenter.utils.DownloadUtil
import com.calverex.smart.ipc.messagecenter.utils.ShareUtil
import com.calverex.stencil.utils.MessageUtil
import java.nio.ByteBuffer

/**
 * @description: ipc 消息中心云视频播放model
 */
class CameraVideoPlayModel(
    ctx: Context,
    deviceId: String,
    handler: SafeHandler
) : BaseMediaPlayerModel(ctx, deviceId, handler), ICameraVideoPlayModel {

    /**
     * Registered by onResume. For each frame the base listener handles the YUV data first, then
     * message 10100 is posted whose object is a map of the progress and duration reported with
     * that frame.
     */
    private val listener: AbsP2pCameraListener = object : AbsP2pCameraListener() {
        override fun onReceiveFrameYUVData(
            sessionId: Int,
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            width: Int,
            height: Int,
            nFrameRate: Int,
            nIsKeyFrame: Int,
            timestamp: Long,
            nProgress: Long,
            nDuration: Long,
            camera: Any?
        ) {
            super.onReceiveFrameYUVData(
                sessionId, y, u, v, width, height,
                nFrameRate, nIsKeyFrame, timestamp, nProgress, nDuration, camera
            )
            // A new map is built for each frame, so every queued message keeps its own values even
            // when frames arrive faster than the handler reads them; a capacity of 2 fits the two
            // keys.
            val progressMap: MutableMap<String, Any> = HashMap(2)
            progressMap["progress"] = nProgress
            progressMap["duration"] = nDuration
            mHandler.sendMessage(
                    MessageUtil.getMessage(
                            10100,
                            0,
                            progressMap
                    )
            )
        }
    }


    /**
     * True from a begin-success callback of a download or share until that transfer's finish,
     * failure or cancel callback. Downloads and shares set the same flag, so isDownloading cannot
     * tell them apart.
     */
    private var downloading = false
    /**
     * Whether sound is on, as last confirmed by a successful setCloudVideoMute. It starts false,
     * and failures leave it unchanged.
     */
    private var playVoiceState = false
    /**
     * Latest playback state from cloudVideo callbacks. It starts at STATE_IDLE, which no method
     * assigns again, and a failed pause, resume or stop leaves it as it was.
     */
    private var playState: CloudPlayState? = CloudPlayState.STATE_IDLE

    /**
     * The states that the playback callbacks record. isPlaying counts only STATE_PLAYING.
     */
    enum class CloudPlayState {
        STATE_PLAYING, STATE_PAUSED, STATE_STOP,
        STATE_ERROR, STATE_COMPLETED, STATE_IDLE
    }

    // voiceMode 0 turns the sound on, 1 mutes it
    private fun setCloudVideoMute(voiceMode: Int) {
        // Without cloudVideo no callback runs, so no message reaches the handler and
        // playVoiceState keeps its value.
        if (cloudVideo == null) {
            return
        }
        cloudVideo?.setCloudVideoMute(voiceMode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                 // A voiceMode other than 0 or 1 still reaches cloudVideo, but neither branch
                 // matches, so the result is neither recorded nor posted.
                 if(voiceMode == 0) {
                     playVoiceState = true
                     // Success messages carry the callback data as their object. The failure
                     // messages below carry only arg 1.
                     mHandler.sendMessage(
                         MessageUtil.getMessage(10110,
                             0, data)
                     )
                 } else if (voiceMode == 1) {
                     playVoiceState = false
                     mHandler.sendMessage(
                         MessageUtil.getMessage(10105,
                             0, data)
                     )
                 }
            }

            // Failure does not touch playVoiceState, so isVoicePlaying keeps returning the last
            // confirmed setting.
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                if(voiceMode == 0) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10110,
                            1
                        )
                    )
                }else if (voiceMode == 1) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10105,
                            1
                        )
                    )
                }
            }
        })
    }

    /**
     * Saves the cloud video under IPCCameraUtils.DOWNLOAD_PATH. DownloadUtil receives the file
     * name and a lambda that starts the transfer, and the lambda's argument it is told through
     * onSuc once the file is complete.
     */
    override fun downloadVideo(playUrl: String, encryptKey: String?) {
        var url = playUrl
        // The query part is dropped only for naming, up to the first '?'. For example,
        // "v/clip?t=1" and "v/clip?t=2" both become "v/clip" and so get the same file name, while
        // the full playUrl still goes to the transfer.
        if (playUrl.contains("?")) {
            url = playUrl.substring(0, playUrl.indexOf('?'))
        }
        // The MD5 of the stripped URL plus ".mp4" gives the same file name every time for one
        // video, and both DownloadUtil and the transfer use that name.
        val name = MD5Utils.str2md5(url) + ".mp4"
        DownloadUtil.downloadCameraMedia(
                mContext,
                name,
                IPCCameraUtils.DOWNLOAD_PATH,
                { try {
                // The first callback reports whether the transfer began, the progress callback
                // gets type 0, and the last callback reports how the transfer ended. An exception
                // thrown while starting is caught and only printed, so the handler gets no message
                // in that case.
                cloudVideo?.startVideoMessageDownload(
                        playUrl,
                        encryptKey,
                        IPCCameraUtils.DOWNLOAD_PATH,
                        name,
                        null,
                        object : OperationCallBack {
                            override fun onFailure(
                                sessionId: Int,
                                requestId: Int,
                                errCode: Int,
                                camera: Any?
                            ) {
                                ScanHelperUtils.logError(
                                    "startVideoMessageDownload onFailure ",
                                    errCode,
                                    "CameraVideoActivity"
                                )
                                // A failure to begin clears downloading. It passes errCode in the
                                // first argument, where reportDownloadProgress passes progress,
                                // with code 10106 and arg 1.
                                downloading = false
                                ScanHelperUtils.sendMessage(
                                    errCode,
                                    10106,
                                    1,
                                    mHandler
                                )
                            }

                            override fun onSuccess(
                                sessionId: Int,
                                requestId: Int,
                                data: String?,
                                camera: Any?
                            ) {
                                L.d(
                                    "CameraVideoActivity",
                                    "startVideoMessageDownload begin"
                                )
                                // Only the begin-success callbacks set downloading; the finish and
                                // cancel callbacks clear it.
                                downloading = true
                                mHandler.sendMessage(
                                    MessageUtil.getMessage(
                                        10106,
                                        0
                                    )
                                )
                            }
                        },
                        VideoPlayProgressCallBack(this@CameraVideoPlayModel, 0),
                        object : OperationCallBack {
                            override fun onFailure(
                                sessionId: Int,
                                requestId: Int,
                                errCode: Int,
                                camera: Any?
                            ) {
                                ScanHelperUtils.logError(
                                    "startVideoMessageDownload finish onFailure ",
                                    errCode,
                                    "CameraVideoActivity"
                                )
                                downloading = false
                                ScanHelperUtils.sendMessage(
                                    errCode,
                                    10108,
                                    1,
                                    mHandler
                                )
                            }

                            override fun onSuccess(
                                sessionId: Int,
                                requestId: Int,
                                data: String?,
                                camera: Any?
                            ) {
                                L.d(
                                    "CameraVideoActivity",
                                    "startVideoMessageDownload finish onSuccess"
                                )
                                downloading = false
                                mHandler.sendMessage(
                                    MessageUtil.getMessage(
                                        10108,
                                        0
                                    )
                                )
                                // onSuc runs only here, after the finish message is posted, so the
                                // object passed in by DownloadUtil hears back only when the
                                // transfer ends successfully and never after a failure.
                                it.onSuc()
                            }
                        }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } },
                false,
                object : DownloadUtil.ShareStatusCallback {
                    // Posts the same code and arg as the begin-success callback, so the handler
                    // can receive 10106 with arg 0 from both. downloading is not set here.
                    override fun onStartDownload() {
                        mHandler.sendMessage(
                            MessageUtil.getMessage(10106, 0)
                        )
                    }
                })
    }

    /**
     * Passes monitor to generateCloudCameraView. Without cloudVideo it does nothing and posts no
     * message.
     */
    override fun generateMonitor(monitor: IRegistorIOTCListener) {
        if (cloudVideo == null) {
            return
        }
        cloudVideo?.generateCloudCameraView(monitor)
    }

    /**
     * Registers the frame listener so that 10100 messages start flowing. If cloudVideo is null it
     * is skipped, and a later call is needed once cloudVideo exists.
     */
    override fun onResume() {
        if (cloudVideo == null) return
        cloudVideo?.registorOnP2PCameraListener(listener)
    }

    override fun pauseVideo() {
        if (cloudVideo == null) {
            return
        }
        // Only a successful pause moves playState to STATE_PAUSED. A failure posts 10102 with arg
        // 1 and keeps the old state, so isPlaying can still return true.
        cloudVideo?.pauseVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                playState = CloudPlayState.STATE_PAUSED
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10102,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10102,
                        1
                    )
                )
            }
        })
    }

    /**
     * Starts playback at startTime with two callbacks: the first reports whether playback started,
     * and the second reports how it ended.
     */
    override fun playVideo(videoUrl: String, startTime: Int, encryptKey: String) {
        if (cloudVideo == null) {
            return
        }
        cloudVideo?.playVideo(
                videoUrl,
                startTime,
                encryptKey,
                object : OperationCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String,
                        camera: Any
                    ) {
                        playState = CloudPlayState.STATE_PLAYING
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                10101,
                                0
                            )
                        )

                    }

                    override fun onFailure(
                        sessionId: Int,
                        requestId: Int,
                        errCode: Int,
                        camera: Any
                    ) {
                        // A start failure is the only failure that changes playState. It sets
                        // STATE_ERROR, so isPlaying turns false.
                        playState = CloudPlayState.STATE_ERROR
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                10101,
                                1
                            )
                        )
                    }
                },
                object : OperationCallBack {
                    // Both outcomes of the end callback close audio before posting 10104, but only
                    // success records STATE_COMPLETED.
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String,
                        camera: Any
                    ) {
                        playState = CloudPlayState.STATE_COMPLETED
                        cloudVideo?.audioClose()
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                10104,
                                0
                            )
                        )
                    }

                    override fun onFailure(
                        sessionId: Int,
                        requestId: Int,
                        errCode: Int,
                        camera: Any
                    ) {
                        cloudVideo?.audioClose()
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                10104,
                                1
                            )
                        )
                    }
                })
    }

    /**
     * Works like pauseVideo. Success sets STATE_PLAYING and posts 10103 with arg 0, and failure
     * posts arg 1 and leaves playState unchanged.
     */
    override fun resumeVideo() {
        if (cloudVideo == null) {
            return
        }
        cloudVideo?.resumeVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                playState = CloudPlayState.STATE_PLAYING
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10103,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10103,
                        1
                    )
                )
            }
        })
    }

    /**
     * Fetches the same video into IPCCameraUtils.CACHE_PATH for sharing and names it exactly as
     * downloadVideo does. A shared copy and a downloaded copy of one URL therefore get the same
     * name in different folders.
     */
    override fun shareVideo(playUrl: String, encryptKey: String?) {
        var url = playUrl
        if (playUrl.contains("?")) {
            url = playUrl.substring(0, playUrl.indexOf('?'))
        }
        val name = MD5Utils.str2md5(url) + ".mp4"
        ShareUtil.shareCameraMedia(
                mContext,
                name,
                {
                            // Uses the same three callbacks as downloadVideo, but posts 11008 for
                            // the begin result and 11010 for the end, and gives the progress
                            // callback type 1.
                            cloudVideo?.startVideoMessageDownload(
                                    playUrl,
                                    encryptKey,
                                    IPCCameraUtils.CACHE_PATH,
                                    name,
                                    null,
                                    object : OperationCallBack {
                                        override fun onFailure(
                                            sessionId: Int,
                                            requestId: Int,
                                            errCode: Int,
                                            camera: Any?
                                        ) {
                                            ScanHelperUtils.logError(
                                                "startVideoMessageDownload onFailure ",
                                                errCode,
                                                "CameraVideoActivity"
                                            )
                                            // downloading is shared with downloadVideo, so this
                                            // clears it for isDownloading no matter which transfer
                                            // was running.
                                            downloading = false
                                            ScanHelperUtils.sendMessage(
                                                errCode,
                                                11008,
                                                1,
                                                mHandler
                                            )
                                        }

                                        override fun onSuccess(
                                            sessionId: Int,
                                            requestId: Int,
                                            data: String?,
                                            camera: Any?
                                        ) {
                                            L.d(
                                                "CameraVideoActivity",
                                                "startVideoMessageDownload begin"
                                            )
                                            downloading = true
                                            mHandler.sendMessage(
                                                MessageUtil.getMessage(
                                                    11008,
                                                    0
                                                )
                                            )
                                        }
                                    },
                                    VideoPlayProgressCallBack(this@CameraVideoPlayModel, 1),
                                    object : OperationCallBack {
                                        override fun onFailure(
                                            sessionId: Int,
                                            requestId: Int,
                                            errCode: Int,
                                            camera: Any?
                                        ) {
                                            ScanHelperUtils.logError(
                                                "startVideoMessageDownload finish onFailure ",
                                                errCode,
                                                "CameraVideoActivity"
                                            )
                                            downloading = false
                                            ScanHelperUtils.sendMessage(
                                                errCode,
                                                11010,
                                                1,
                                                mHandler
                                            )
                                        }

                                        override fun onSuccess(
                                            sessionId: Int,
                                            requestId: Int,
                                            data: String?,
                                            camera: Any?
                                        ) {
                                            L.d(
                                                "CameraVideoActivity",
                                                "startVideoMessageDownload finish onSuccess"
                                            )
                                            downloading = false
                                            mHandler.sendMessage(
                                                MessageUtil.getMessage(
                                                    11010,
                                                    0
                                                )
                                            )
                                            // As in downloadVideo, the object passed in by
                                            // ShareUtil is told only after the cached file is
                                            // complete.
                                            it.onSuc()
                                        }
                                    }
                            )

                },
                false,
                object : ShareUtil.ShareStatusCallback {
                    // Posts 11008 with arg 0, the same as the begin-success callback, and leaves
                    // downloading unchanged.
                    override fun onStartDownload() {
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                11008,
                                0
                            )
                        )
                    }

                })

    }

    /**
     * Success records STATE_STOP and posts 10104 with arg 0, the same code and arg as a successful
     * end callback in playVideo, so the code alone does not separate a stop from a completion.
     */
    override fun stopVideo() {
        if (cloudVideo == null) {
            return
        }
        cloudVideo?.stopVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                playState = CloudPlayState.STATE_STOP
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        1
                    )
                )
            }
        })
    }

    /**
     * With no cloudVideo nothing is called and nothing is posted. Either outcome clears
     * downloading, so isDownloading returns false even when the cancel failed; a failure also
     * passes errCode.
     */
    override fun cancelDownload() {
        cloudVideo?.cancelCloudDataDownload(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                L.d("CameraVideoActivity", "cancelCloudDataDownload onSuccess")
                downloading = false
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10109,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                L.d("CameraVideoActivity", "cancelCloudDataDownload onFailure")
                downloading = false
                ScanHelperUtils.sendMessage(
                    errCode,
                    10109,
                    1,
                    mHandler
                )
            }
        })
    }

    /**
     * Makes the same cancelCloudDataDownload call as cancelDownload. It differs only in the log
     * text and in posting 11011 instead of 10109, and it clears the shared downloading flag either
     * way.
     */
    override fun cancelShareVideo() {
        cloudVideo?.cancelCloudDataDownload(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                L.d("CameraVideoActivity", "cancelShareVideo onSuccess")
                downloading = false
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        11011,
                    0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                L.d("CameraVideoActivity", "cancelShareVideo onFailure")
                downloading = false
                ScanHelperUtils.sendMessage(
                    errCode,
                    11011,
                    1,
                    mHandler
                )
            }
        })
    }

    /**
     * Returns the state stored by the last callback without asking cloudVideo.
     */
    override fun getPlayState(): CloudPlayState? {
        return playState
    }

    override fun isDownloading(): Boolean {
        return downloading
    }

    /** Download progress of the video, from VideoPlayProgressCallBack type 0. */
    fun reportDownloadProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {
        // Passes progress in the first argument with code 10107 and arg 0; the failure paths put
        // errCode in that same argument.
        ScanHelperUtils.sendMessage(progress, 10107, 0, mHandler)
    }

    /** Progress of the video being readied for sharing, from VideoPlayProgressCallBack's other types. */
    fun reportShareProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {
        // Works like reportDownloadProgress but posts code 11009, so share progress has its own
        // code.
        ScanHelperUtils.sendMessage(progress, 11009, 0, mHandler)
    }

    override fun isPlaying(): Boolean {
        // True only for STATE_PLAYING. Paused, stopped, completed, error, idle and null all give
        // false.
        return playState == CloudPlayState.STATE_PLAYING
    }

    override fun isVoicePlaying(): Boolean {
        // Returns the last confirmed sound setting, not a live query.
        return playVoiceState
    }

    override fun playVideoVoice() {
        // Unmutes through setCloudVideoMute(0); the result arrives as 10110.
        setCloudVideoMute(0)
    }

    override fun stopVideoVoice() {
        // Mutes through setCloudVideoMute(1); the result arrives as 10105.
        setCloudVideoMute(1)
    }
}
