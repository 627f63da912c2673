/*
 * Plays, downloads and shares cloud video messages and turns a video's key frames into JPEG files,
 * all through the cloudVideo object inherited from BaseMediaPlayerModel. No method returns a
 * result directly: each outcome is posted to mHandler as a Message with a code (10100 to 10109,
 * 11006), and a second value of 0 for success or 1 for failure. Two fields are shared across
 * calls. The downloading flag is set and cleared by the download and share callbacks and read by
 * onPause to decide whether to cancel. playState is changed only by the play, pause, resume and
 * stop callbacks and is read by getPlayState and isPlaying. onResume registers the frame listener
 * that reports playback progress, and onDestroy cancels frame conversion and releases the cloud
 * video.
 */
package com.calverex.smart.ipc.messagecenter.model

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.FileUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.MD5Utils
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoBean
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.calverex.smart.ipc.messagecenter.contract.CameraMJEPGContract
import com.calverex.smart.ipc.messagecenter.contract.MJEPGPlayState
import com.calverex.smart.ipc.messagecenter.utils.DownloadUtil
import com.calverex.smart.ipc.messagecenter.utils.ShareUtil
import com.calverex.stencil.utils.MessageUtil
import java.io.File
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.TimeZone

/**
 * The constructor passes its arguments straight to the base class, which supplies mContext,
 * mHandler and cloudVideo as used below; ctx is also kept as a property for building the frame
 * cache path.
 */
class CameraMJEPGModel(
    val ctx: Context,
    devId: String,
    handler: SafeHandler
) : BaseMediaPlayerModel(ctx, devId, handler), CameraMJEPGContract.Model {

    /**
     * 下载状态
     */
    private var downloading: Boolean = false


    /**
     * 下载图片
     */
    override fun downloadImageItem(bean: MJPEGInfoItemBean) {
        // The name is the current time in milliseconds, so a time of 123456 gives 123456.jpg; two
        // calls in the same millisecond would get the same name.
        val fileName = "${System.currentTimeMillis()}.jpg"
        // No network work happens here: the frame was already extracted to bean.filePath, so the
        // lambda only copies it into DOWNLOAD_PATH under the new name and then calls onSuc to tell
        // the helper the file is in place.
        DownloadUtil.downloadCameraMedia(
            mContext,
            fileName,
            IPCCameraUtils.DOWNLOAD_PATH,
            { cacheCallback: DownloadUtil.CacheCallback ->
                FileUtils.copy(
                    File(bean.filePath),
                    File("${IPCCameraUtils.DOWNLOAD_PATH}/$fileName")
                )
                cacheCallback.onSuc()
            },
            true, null
        )
    }

    /**
     * Saves a cloud video message as an .mp4 in DOWNLOAD_PATH. The download helper runs the
     * lambda, and the SDK then reports in stages: the first callback posts 10106 when the download
     * starts, the progress callback is built with type 0, and the last callback posts 10108 when
     * it ends.
     */
    override fun downloadVideoItem(videoUrl: String, encrypt: String) {
        val fileName: String = "${System.currentTimeMillis()}.mp4"
        DownloadUtil.downloadCameraMedia(
            mContext,
            fileName,
            IPCCameraUtils.DOWNLOAD_PATH,
            { cacheCallback: DownloadUtil.CacheCallback ->
                try {
                    // When cloudVideo returns null the block does nothing and no message is
                    // posted.
                    cloudVideo?.apply {

                        // cloudVideo writes the file straight to DOWNLOAD_PATH/fileName, which is
                        // the same path the download helper was given.
                        startVideoMessageDownload(
                            videoUrl,
                            encrypt,
                            IPCCameraUtils.DOWNLOAD_PATH,
                            fileName,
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
                                        TAG
                                    )

                                    // If the download fails to start, clearing the flag keeps
                                    // onPause from sending a cancel for a download that never ran.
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
                                    L.i(
                                        TAG,
                                        "startVideoMessageDownload begin"
                                    )
                                    // While this flag is true, onPause calls cancelDownload, so
                                    // leaving the screen stops a running download.
                                    downloading = true
                                    mHandler.sendMessage(
                                        MessageUtil.getMessage(
                                            10106, 0
                                        )
                                    )

                                }

                            },
                            MjepgProgressCallBack(this@CameraMJEPGModel, 0),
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
                                        TAG
                                    )

                                    // A download that fails partway also ends the running state,
                                    // so a later onPause sends no cancel.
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
                                    L.i(
                                        TAG,
                                        "startVideoMessageDownload finish onSuccess"
                                    )
                                    // The flag is cleared before the success message is posted, so
                                    // a receiver of 10108 already sees no download running.
                                    downloading = false
                                    mHandler.sendMessage(
                                        MessageUtil.getMessage(
                                            10108, 0
                                        )
                                    )
                                    // The download helper is told of success only here. On any
                                    // failure, or if cloudVideo is null, onSuc is never
                                    // called.
                                    cacheCallback.onSuc()
                                }

                            })
                    }
                } catch (e: Exception) {
                    // Any exception thrown while the download is being started is only printed;
                    // nothing is posted to mHandler.
                    e.printStackTrace()
                }
            },
            false, null
        )
    }

    /**
     * Starts as STATE_IDLE. STATE_ERROR is set only when playback fails to start, and
     * STATE_COMPLETED only when playback reaches its end.
     */
    private var playState: MJEPGPlayState = MJEPGPlayState.STATE_IDLE

    /**
     * Created once and registered with cloudVideo in onResume; every decoded frame triggers a
     * progress message for the player UI.
     */
    private val listener: AbsP2pCameraListener = object : AbsP2pCameraListener() {

        override fun onReceiveFrameYUVData(
            sessionId: Int,
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            w: Int,
            h: Int,
            type: Int,
            ts: Int,
            timespan: Long,
            param: Long,
            total: Long,
            camera: Any?
        ) {
            super.onReceiveFrameYUVData(
                sessionId,
                y,
                u,
                v,
                w,
                h,
                type,
                ts,
                timespan,
                param,
                total,
                camera
            )
            // Capacity 2 matches the two keys. param is sent as the current position and total as
            // the length, for example param 3000 and total 10000 would be posted as progress 3000
            // and duration 10000 under code 10100.
            val map = HashMap<String, Any>(2)
            map["progress"] = param
            map["duration"] = total
            mHandler.sendMessage(
                MessageUtil.getMessage(
                    10100,
                    0, map
                )
            )

        }
    }


    /**
     * The first callback reports whether playback started (10101); the second reports how it ended
     * (10104). If cloudVideo is null nothing is posted at all.
     */
    override fun playVideo(videoUrl: String?, startTime: Int, encrypt: String?) {
        cloudVideo?.apply {
            playVideo(videoUrl, startTime, encrypt, object : OperationCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                    playState = MJEPGPlayState.STATE_ERROR
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10101, 1
                        )
                    )
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                    playState = MJEPGPlayState.STATE_PLAYING
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10101, 0
                        )
                    )
                }
            }, object : OperationCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                    // Audio is closed whether playback ends well or badly, but on failure
                    // playState keeps its previous value, such as STATE_PLAYING.
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10104, 1
                        )
                    )
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                    playState = MJEPGPlayState.STATE_COMPLETED
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10104, 0
                        )
                    )
                }
            })
        }
    }

    /**
     * Downloads the video into CACHE_PATH and hands it to the share helper. A null playUrl does
     * nothing and posts no message.
     */
    override fun shareVideo(playUrl: String?, encryptK: String?) {
        playUrl?.let {
            // Only the part before the first '?' is used for the cache name, so "a/v.mp4?t=1" and
            // "a/v.mp4?t=2" give the same name. The full URL, query included, is still passed to
            // the download.
            val callUrl: String = if (it.contains("?")) {
                playUrl.substring(0, playUrl.indexOf('?'))
            } else {
                playUrl
            }
            // The MD5 of the trimmed URL gives a fixed name per video, so sharing the same video
            // again reuses the same file name in CACHE_PATH.
            val fileName: String = MD5Utils.str2md5(callUrl) + ".mp4"
            // The lambda posts the same 10106 and 10108 codes and sets the same downloading flag
            // as downloadVideoItem, so onPause cancels a share download in the same way. The
            // progress callback is built with type 1 instead of 0.
            ShareUtil.shareCameraMedia(
                mContext,
                fileName,
                { cacheCallback: ShareUtil.CacheCallback ->
                    cloudVideo?.startVideoMessageDownload(playUrl, encryptK,
                        IPCCameraUtils.CACHE_PATH,
                        fileName,
                        null,
                        object : OperationCallBack {
                            override fun onFailure(
                                sessionId: Int,
                                requestId: Int,
                                errCode: Int,
                                camera: Any?
                            ) {
                                // These share callbacks log under the literal tag
                                // "CameraVideoActivity", not TAG.
                                ScanHelperUtils.logError("startVideoMessageDownload onFailure ", errCode, "CameraVideoActivity")
                                downloading = false
                                ScanHelperUtils.sendMessage(
                                    errCode,
                                    10106,
                                    1,
                                    mHandler
                                )

                            }

                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                L.d("CameraVideoActivity", "startVideoMessageDownload begin")
                                downloading = true
                                mHandler.sendMessage(MessageUtil.getMessage(10106, 0))

                            }

                        },
                        MjepgProgressCallBack(this@CameraMJEPGModel, 1),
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
                                mHandler.sendMessage(MessageUtil.getMessage(10108, 0))
                                // onSuc is reached only after the download has finished, so the
                                // share helper does not act on the file before it is complete.
                                cacheCallback.onSuc()
                            }

                        })
                }, false, null
            )
        }
    }

    /**
     * Prepares a fresh cache folder for one video and starts key-frame extraction into it. The
     * result arrives later as message 11006.
     */
    override fun startConvertIFrameToImageForVideoMessage(videoUrl: String, encrypt: String) {
        // 创建MJPEG 缓存目录
        val cachePath = IPCCameraUtils.getCachePath(
            ctx,
            StringBuilder("IPC_MJPEG/")
                .append(MD5Utils.str2md5(videoUrl))
                .toString()
        )
        // dir is IPC_MJPEG/<md5 of the URL> under the cache path, so each video has its own
        // folder.
        val dir = File(cachePath)
        val pdir = dir.parentFile
        if (pdir != null && pdir.exists()) {
            // Deleting the parent removes the frame folders of every video, not just this one, so
            // only the most recently converted video's frames stay on disk.
            FileUtils.delete(dir.parentFile)
        }
        // The folder is rebuilt after the delete, because the conversion writes its JPEGs into
        // cachePath.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        L.d(TAG, "cache path: $cachePath")
        // The conversion call runs on a ThreadEnv worker instead of the calling thread; its result
        // still reaches the UI only through mHandler.
        ThreadEnv.global().execute {
            startConvertIFrameToImage(videoUrl, encrypt, cachePath)
        }
    }

    /**
     * mode 1 mutes and mode 0 unmutes, as used by stopVideoVoice and playVideoVoice. On success
     * the returned data string is attached to message 10105.
     */
    private fun setCloudVideoMute(mode: Int) {
        cloudVideo?.setCloudVideoMute(mode, object : OperationDelegateCallBack {
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10105, 1
                    )
                )

            }

            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10105, 0, data
                    )
                )

            }

        })
    }

    /**
     * 取消转换 iframe
     */
    override fun cancelConvertIFrameToImageForVideoMessage() {
        // Cancelling posts no message, and the frame files already written stay in the cache
        // folder.
        cloudVideo?.cancelConvertIFrameToImageForVideoMessage()

    }

    /**
     * 取消下载
     */
    override fun cancelDownload() {
        // Both outcomes clear downloading, so onPause will not try to cancel again, and both post
        // 10109 with 0 or 1.
        cloudVideo?.cancelCloudDataDownload(
            object : OperationCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    L.i("CameraVideoActivity", "cancelCloudDataDownload onFailure")
                    downloading = false
                    ScanHelperUtils.sendMessage(
                        errCode,
                        10109,
                        1,
                        mHandler
                    )
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    L.i("CameraVideoActivity", "cancelCloudDataDownload onSuccess")
                    downloading = false
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            10109, 0
                        )
                    )
                }

            })
    }

    /**
     * Passes the list straight to the base class's deleteMessage.
     */
    override fun deleteMsg(id: MutableList<String>) {
        super.deleteMessage(id)
    }

    /**
     * The monitor view is handed to cloudVideo so it can render the cloud video.
     */
    override fun generateMonitor(monitor: IRegistorIOTCListener?) {
        cloudVideo?.generateCloudCameraView(monitor)
    }


    /**
     * Called from a worker thread by startConvertIFrameToImageForVideoMessage. path is the folder
     * cloudVideo writes frames to and is also used to build each frame's filePath.
     */
    private fun startConvertIFrameToImage(videoUrl: String, encrypt: String, path: String) {
        cloudVideo?.startConvertIFrameToImageForVideoMessage(videoUrl, encrypt, path,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    // Null data returns early without posting 11006, so a waiting screen gets
                    // neither a success nor a failure message.
                    if (data == null) {
                        return
                    }
                    val bean = JSON.parseObject(data, MJPEGInfoBean::class.java)
                    L.d(TAG, data)
                    // Frames are numbered 0, 1, 2 in the order the JSON lists them, and index++
                    // keeps the count across the loop.
                    var index = 0
                    bean.jpegInfo?.forEach {
                        it.run {
                            // filePath joins the folder and the frame's file name, for example
                            // path "/c/IPC_MJPEG/ab" and filename "1.jpg" give
                            // "/c/IPC_MJPEG/ab/1.jpg"; downloadImageItem and shareImage later copy
                            // from this path.
                            this.index = index++
                            filePath = "$path/$filename"
                            // A timestamp of zero or less leaves timestampString as parsed; a
                            // positive one is formatted in the device's default time zone.
                            if (this.timestamp > 0) {
                                timestampString = CameraTimeUtil.timeYMDHMSFormat(
                                    this.timestamp, true,
                                    TimeZone.getDefault()
                                )
                            }
                        }
                    }
                    val message = MessageUtil.getMessage(11006, 0)
                    // The list is attached even when jpegInfo is null, so a receiver of 11006 with
                    // 0 may get a null obj.
                    message.obj = bean.jpegInfo
                    mHandler.sendMessage(message)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            11006,
                            1
                        )
                    )
                }
            })
    }


    /** Download progress of a video item, from MjepgProgressCallBack type 0. */
    fun reportDownloadProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {
        // Posted as 10107 with the progress value as its payload.
        L.i(TAG, "startVideoMessageDownload progress:$progress")
        ScanHelperUtils.sendMessage(progress, 10107, 0, mHandler)
    }

    /** Progress of a video being readied for sharing, from MjepgProgressCallBack's other types. */
    fun reportShareProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {
        // Uses the same 10107 code as reportDownloadProgress, so the handler cannot tell a share's
        // progress from a download's progress by code.
        ScanHelperUtils.sendMessage(progress, 10107, 0, mHandler)
    }

    override fun getPlayState(): MJEPGPlayState {
        return playState
    }

    /**
     * True only after a start or a resume succeeds, and false again after pause, stop, completion
     * or a failed start.
     */
    override fun isPlaying(): Boolean {
        return playState === MJEPGPlayState.STATE_PLAYING
    }


    /**
     * Registers the frame listener each time the screen resumes; 10100 progress messages are sent
     * only after this.
     */
    override fun onResume() {
        cloudVideo?.registorOnP2PCameraListener(listener)
    }

    /**
     * The base class is cleaned up first; then any frame conversion still running is cancelled
     * before the cloud video is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        cloudVideo?.cancelConvertIFrameToImageForVideoMessage()
        cloudVideo?.deinitCloudVideo()
    }

    override fun pauseVideo() {
        cloudVideo?.pauseVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                // playState moves to STATE_PAUSED only on success; a failed pause keeps the old
                // state and posts 10102 with 1.
                playState = MJEPGPlayState.STATE_PAUSED
                mHandler.sendMessage(MessageUtil.getMessage(10102, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(10102, 1))
            }
        })
    }

    /**
     * Only a download whose start was reported, and that has not yet ended, is cancelled; the
     * outcome arrives as 10109.
     */
    override fun onPause() {
        if (downloading) {
            cancelDownload()
        }
    }

    /**
     * Unmutes through setCloudVideoMute(0); the result arrives as 10105.
     */
    override fun playVideoVoice() {
        setCloudVideoMute(0)
    }

    override fun resumeVideo() {
        cloudVideo?.resumeVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                // A successful resume sets STATE_PLAYING again, so isPlaying returns true.
                playState = MJEPGPlayState.STATE_PLAYING
                mHandler.sendMessage(MessageUtil.getMessage(10103, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(10103, 1))
            }
        })
    }

    /**
     * Copies the extracted frame into CACHE_PATH under its own file name, not a timestamped one,
     * so sharing the same frame twice writes the same path.
     */
    override fun shareImage(bean: MJPEGInfoItemBean) {
        val fileName = bean.filename
        ShareUtil.shareCameraMedia(
            mContext,
            fileName,
            { cacheCallback: ShareUtil.CacheCallback ->
                FileUtils.copy(File(bean.filePath), File("${IPCCameraUtils.CACHE_PATH}/${bean.filename}"))
                cacheCallback.onSuc()
            }, true, null
        )
    }

    override fun stopVideo() {
        cloudVideo?.stopVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                // Stopping posts 10104, the same code playVideo posts when playback ends, so a
                // receiver cannot tell a stop from a completion by code alone.
                playState = MJEPGPlayState.STATE_STOP
                mHandler.sendMessage(MessageUtil.getMessage(10104, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(10104, 1))
            }
        })
    }

    override fun stopVideoVoice() {
        // Mutes through setCloudVideoMute(1); the result arrives as 10105.
        setCloudVideoMute(1)
    }

    companion object {
        /**
         * Log tag for most methods here; the share and cancel callbacks log under
         * "CameraVideoActivity" instead.
         */
        const val TAG = "CameraMJEPGModel"

    }
}
