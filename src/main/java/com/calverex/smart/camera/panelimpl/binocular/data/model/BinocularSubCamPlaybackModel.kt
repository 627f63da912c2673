/*
 * Drives playback of recorded SD-card video for one camera. It connects to the device and fetches
 * the time pieces (recorded segments) for a day, plays them one after another, and handles
 * snapshots, recording, downloads and day deletion. The caller sets mDeviceBean and the callback
 * properties. From then on, results reach the UI only through those callbacks. A successful
 * connect leads to handSdCardState, which starts playback of the current day; the first piece of
 * that day goes to startPlayVideo. Frame timestamps reported through CamCameraListener, and
 * FRAME_OVER results, move playback to the next piece. Session drops start a single queued
 * reconnect, and onPause stops recording, playback and download.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.asynclib.rx.Observer
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.camera.base.utils.cameraConfigInfo
import com.calverex.smart.camera.base.utils.getDPCurrentValue
import com.calverex.smart.camera.base.utils.isDPSupport
import com.calverex.smart.camera.base.utils.isDPsSupport
import com.calverex.smart.camera.base.utils.isOnlineOrParentOnline
import com.calverex.smart.camera.base.utils.isSleeping
import com.calverex.smart.camera.base.utils.sdCardState
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamCameraListener
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamCameraRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamLocalStorageRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackDownloadRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackPlayRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackTimePieceRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamRecordRepository
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.OsdInfo
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatPercentResult
import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatResult
import com.calverex.smart.ipc.panel.api.playback.bean.SnapshotState
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * 回看业务集合
 */
class BinocularSubCamPlaybackModel(
    val devId: String?,
    val startTime: Int,
    val lifecycle: Lifecycle
) : DefaultLifecycleObserver, CamCameraListener {
    companion object {
        private const val TAG = "BinocularSubCamPlayback"
    }

    var config: PlayBackConfigBean? = null

    /**
     * Read by every device-point, online, sleep and SD-card check in this class. The class never
     * assigns it, so the owner must set it before connecting or querying.
     */
    var mDeviceBean: DeviceBean? = null

    /**
     * whether the device reported busy
     */
    private var isInBusy: Boolean = false

    /**
     * Guards interceptReConnect so only one reconnect is queued at a time. It is cleared when the
     * connect result arrives or in handleConnect.
     */
    private var isReconnect: Boolean = false

    var isSelected = false

    /**
     * Captured in onResume. isFront reads this owner's lifecycle, so isFront stays false until the
     * first resume.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Owns the camera connection. The other repositories below are built lazily on first use from
     * this repository's obtainCameraP2P, so they all share one P2P object.
     */
    val mCameraRepos by lazy {
        CamCameraRepository(devId)
    }

    private val mRecordRepos by lazy {
        // The record repository is created in PLAYBACK mode, so snapshots and recordings are taken
        // from the playback stream.
        CamRecordRepository(mCameraRepos.obtainCameraP2P(), ICameraP2P.PLAYMODE.PLAYBACK)
    }

    private val mPlaybackTimePieceRepos by lazy {
        // Holds the current day, the loaded piece list and the current piece. Most other methods
        // here read or change that state.
        CamPlaybackTimePieceRepository(devId, mCameraRepos.obtainCameraP2P(), startTime)
    }

    private val mPlaybackConfigRepos by lazy {
        CamLocalStorageRepository(devId)
    }

    private val mPlaybackPlayRepos by lazy {
        CamPlaybackPlayRepository(mCameraRepos.obtainCameraP2P())
    }

    private val mPlaybackDownloadRepos by lazy {
        CamPlaybackDownloadRepository(devId, mCameraRepos.obtainCameraP2P())
    }

    var onSdcardFormatResultChanged: ((SdcardFormatResult) -> Unit)? = null
        set

    var onSdcardFormatPercentResultChanged: ((SdcardFormatPercentResult) -> Unit)? = null
        set

    var onVideoPlayStateChanged: ((VideoPlayStatus) -> Unit)? = null
        set

    var onDevOnlineStateChanged: ((CameraDevOnlineStatus) -> Unit)? = null

    var onDevOnlineStateCallback: ((CameraDevOnlineStatus) -> Unit)? = null

    var onRecordStateChanged: ((PlayBackRecordStatus) -> Unit)? = null
        set

    var onDownloadStateChanged: ((PlayBackDownLoadStatus) -> Unit)? = null
        set

    var onOsdInfoChanged: ((OsdInfo) -> Unit)? = null

    var onDevSleepOpen: ((Boolean) -> Unit)? = null

    var onDevWakingUp: ((Boolean) -> Unit)? = null

    var onMaxScaleFactorChanged: ((Float) -> Unit)? = null

    /**
     * Registers this model and the camera repository on the same lifecycle. It also sets this
     * model as the camera listener, so session, resolution and timestamp events arrive here.
     */
    init {
        lifecycle.addObserver(this)
        mCameraRepos.cameraListener = this
        lifecycle.addObserver(mCameraRepos)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
    }

    /**
     * Leaving the foreground ends any recording, playback and download in progress. Each stop
     * method checks its own state first, so calling them when idle does nothing.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopRecordVideo()
        stopPlayBack()
        stopDownLoad()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Touching the lazy time-piece repository here creates it if it was never used.
        mPlaybackTimePieceRepos.onDestroy()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Any session change clears the cached day data, so the next startPlayBack queries again. An
     * active recording is stopped because its stream is no longer valid.
     */
    override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
        L.e(TAG, "onSessionChange: devConnect  isFront =" + isFront())
        mPlaybackTimePieceRepos.clearBackDataDayCache()
        if (mRecordRepos.isRecording) {
            stopRecordVideo()
        }
        // reconnect on these session status codes
        if (sessionStatus == -105 || sessionStatus == -3) {
            // Only these two codes queue a reconnect. Other session codes just clear the cache and
            // stop recording.
            interceptReConnect()
        }
    }

    override fun onPhoneNetworkAvailable() {
        super.onPhoneNetworkAvailable()
    }

    /**
     * A resolution change while recording first reports a record status whose last field is -1,
     * then stops the recording. stopRecordVideo will report a second status once the stop
     * finishes.
     */
    override fun onVideoFrameResolutionChanged(newWidth: Int, newHeight: Int) {
        if (mRecordRepos.isRecording) {
            onRecordStateChanged?.invoke(
                PlayBackRecordStatus(true, false, mPlaybackPlayRepos.playStatus, -1)
            )
            stopRecordVideo()
        }
    }

    /**
     * Ignored unless the owner is resumed. Example: the current piece ends at 1000 and a frame
     * arrives at 1000; if playback is not paused and high speed is not supported, the next piece
     * starts. A frame at 999 only stores 999 as the piece's playTime.
     */
    override fun onVideoFrameTimestampChanged(timestamp: Long) {
        if (!isFront()) return
        val currentTimePieceBean = mPlaybackTimePieceRepos.currentTimePieceBean
        if (currentTimePieceBean != null && timestamp >= currentTimePieceBean.endTime) {
            if (mPlaybackPlayRepos.playStatus != VideoPlayStatus.PlayStatus.PAUSE) {
                // With high speed supported, moving to the next piece is left to the FRAME_OVER
                // handling in startPlayVideo.
                if (!mPlaybackConfigRepos.isSupportHighSpeed()) {
                    playNextPiece()
                    L.d(TAG, "playNextPiece call when timestamp changed")
                } else L.d(TAG, "playNextPiece ignore when timestamp changed")
            } else {
                L.i(TAG, "videoFrameInfo playNextPiece fail ,playback state is pause")
            }
        } else {
            currentTimePieceBean?.playTime = timestamp.toInt()
        }
        // The OSD update is sent for every frame processed while in the foreground, including
        // frames that end a piece.
        onOsdInfoChanged?.invoke(OsdInfo(isDPSupport(mDeviceBean, "ipc_float_osd"), timestamp))
    }

    private fun isFront(): Boolean {
        return mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
    }

    fun getPlayBackCalendarDataFromMonth(
        curYear: Int,
        curMonth: Int,
        callback: ((PlayBackMonthDataBean?) -> Unit)?
    ) {
        // When the device is offline the callback is never invoked. The offline state is reported
        // through onDevOnlineStateChanged instead.
        if (!isOnlineOrParentOnline(mDeviceBean)) {
            onDevOnlineStateChanged?.invoke(CameraDevOnlineStatus.OFFLINE)
            return
        }
        L.i(TAG, "getPlayBackCalendarDataFromMonth: $curYear $curMonth")
        mPlaybackTimePieceRepos.getPlayBackCalendarDataFromMonth(curYear, curMonth).finish {
            L.i(TAG, "getPlayBackCalendarDataFromMonth: $it")
            callback?.invoke(it)
        }
    }

    /**
     * support becomes true only if the device point is supported and its current value is
     * non-null. In every other case value is 0; for example, a supported point with no current
     * value gives (false, 0).
     */
    fun getQuickPlayConfig(): QuickPlayBackConfigBean {
        var support = isDPsSupport(mDeviceBean, "recording_length_set")
        var value = if (support) {
            val dpCurrentValue = getDPCurrentValue(mDeviceBean, "recording_length_set", Int::class.java)
            L.i(TAG, "getQuickPlayConfig value=$dpCurrentValue")
            support = dpCurrentValue != null
            dpCurrentValue ?: 0
        } else 0
        return QuickPlayBackConfigBean(support, value)
    }

    fun generateMonitor(monitor: IRegistorIOTCListener?) {
        mCameraRepos.generateMonitor(monitor)
    }

    fun disConnectDevice() {
        // The day cache is cleared only after the disconnect result arrives, whether or not it
        // succeeded.
        mCameraRepos.disConnect().finish {
            L.i(TAG, "disConnectDevice: ${it.success}")
            mPlaybackTimePieceRepos.clearBackDataDayCache()
        }
    }

    /**
     * A direct call (byIntercept false) clears both busy and reconnect flags. A reconnect leaves
     * busy as it is. Nothing happens when the repository already reports isConnecting.
     */
    private fun connectDevice(byIntercept: Boolean) {
        if (!byIntercept) {
            isInBusy = false
            isReconnect = false
        }
        if (!mCameraRepos.isConnecting()) {
            onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.CONNECTING))
            mCameraRepos.connect().finish(object : Observer<Result<Boolean, Int>> {
                override fun push(result: Result<Boolean, Int>) {
                    // Cleared on every result, so a later session drop can queue a new reconnect.
                    isReconnect = false
                    if (!result.success) {
                        result.failure?.let {
                            // Each of these three failure codes is treated as the device being
                            // busy and skips handleConnect. Any other failure, and a success, goes
                            // to handleConnect.
                            when (it) {
                                -23 -> {
                                    dealBusy()
                                    return
                                }
                                -104 -> {
                                    dealBusy()
                                    return
                                }
                                -113 -> {
                                    dealBusy()
                                    return
                                }
                            }
                        }
                    }
                    handleConnect()
                }
            })
        }
    }

    /**
     * Reports the busy state, drops a connection that is still held, and stops playback.
     */
    private fun dealBusy() {
        isInBusy = true
        onDevOnlineStateChanged?.invoke(CameraDevOnlineStatus.BUS)
        if (mCameraRepos.isConnecting()) disConnectDevice()
        stopPlayBack()
    }

    /**
     * Success is judged by isConnecting after the connect result, not by the result itself. On
     * success, the SD-card state decides whether playback starts.
     */
    private fun handleConnect() {
        isReconnect = false
        isInBusy = false
        if (mCameraRepos.isConnecting()) {
            L.d(TAG, "p2p connect success")
            handSdCardState(sdCardState(mDeviceBean))
            if (isSupportScaleButton()) {
                onMaxScaleFactorChanged?.invoke(cameraConfigInfo(mDeviceBean)?.maxScaleFactor?.toFloat() ?: 0f)
            }
        } else {
            L.d(TAG, "p2p connect failure")
            // No connect-failure status is reported while the device is sleeping.
            if (!isSleeping(mDeviceBean)) onVideoPlayStateChanged?.invoke(VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING))
        }
    }

    private fun interceptReConnect() {
        // The run block returns from the method after logging, so a second call while a reconnect
        // is pending does nothing.
        if (isReconnect) L.d(TAG, "no need reconnect").run { return }
        L.d(TAG, "start reconnect")
        isReconnect = true
        // The connect is queued on the main thread, so the session callback returns before
        // reconnecting.
        Handler(Looper.getMainLooper()).post {
            connectDevice(true)
        }
    }

    /**
     * Status 1 or 3 leads to playback, 4 to SDCARD_FORMAT and 5 to NO_SDCARD. Any other value,
     * including null, reports SDCARD_ERROR. Both 4 and 5 also drop the current piece.
     */
    fun handSdCardState(sdcardStatus: Int?) {
        when (sdcardStatus) {
            1, 3 -> {
                if (mCameraRepos.isConnecting()) {
                    if (isSupportScaleButton()) {
                        // 连接成功再获取数字变倍的最大值
                        onMaxScaleFactorChanged?.invoke(cameraConfigInfo(mDeviceBean)?.maxScaleFactor?.toFloat() ?: 0f)
                    }
                    onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.P2P_CONNECTED))
                    // byChoose is false, so startPlayBack does not stop the current stream first.
                    // It plays the day the time-piece repository already holds.
                    startPlayBack(mPlaybackTimePieceRepos.currentPlayDay, false)
                } else {
                    onVideoPlayStateChanged?.invoke(VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING))
                    // Not connected, so connect first. On success, handleConnect calls this method
                    // again, and the isConnecting branch then starts playback.
                    connectDevice(false)
                }
            }
            4 -> {
                mPlaybackTimePieceRepos.deleteCurrentTimePieceBean()
                onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.SDCARD_FORMAT))
            }
            5 -> {
                mPlaybackTimePieceRepos.deleteCurrentTimePieceBean()
                onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.NO_SDCARD))
            }
            else -> {
                onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.SDCARD_ERROR))
            }
        }
    }

    /**
     * The last flag is true only when the event-list device point has a non-empty string value.
     */
    fun obtainPlayBackConfig(): PlayBackConfigBean {
        return PlayBackConfigBean(
            mPlaybackConfigRepos.isSupportDownload(),
            mPlaybackConfigRepos.isSupportDeleteByDay(),
            isSupportScaleButton(),
            !getDPCurrentValue(mDeviceBean, "recoding_event_list", String::class.java)
                .isNullOrEmpty()
        )
    }

    /**
     * 开始播放回看视频
     */
    fun startPlayBack(currentStartPlayDay: String?, byChoose: Boolean) {
        L.i(
            TAG,
            "startPlayBack: $currentStartPlayDay byChoose=$byChoose"
        )
        // Only a user's choice of day stops the running stream first. Automatic starts after a
        // connect go straight to loading.
        if (byChoose) stopPlayBack()
        onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, false))
        mPlaybackTimePieceRepos.getPlaybackDataByDay(currentStartPlayDay, byChoose, mPlaybackConfigRepos.isSupportEventTimePiece(), null)
            .finish(object : Observer<PlayBackDataQueryResult<TimePieceBean?>?> {
                override fun push(it: PlayBackDataQueryResult<TimePieceBean?>?) {
                    // A null result is ignored, so the UI stays in LOADING_STREAM.
                    if (it == null) return
                    L.i(TAG, "getPlaybackDataByDay : $it")
                    if (!it.isSuccess) {
                        // A failed query reports RECORD_LOADING with success false. An empty day
                        // reports RECORD_EMPTY below.
                        onVideoPlayStateChanged?.invoke(VideoPlayStatus(false, VideoPlayStatus.PlayStatus.RECORD_LOADING))
                        return
                    }
                    if (!it.isEmpty) {
                        val timePieceBean = it.data
                        if (timePieceBean != null) {
                            val playBackBean =
                                PlayBackBean(mPlaybackTimePieceRepos.currentPlaybackData, timePieceBean)
                            // PREVIEW_PLAY carries the day's full piece list and the selected
                            // piece before the stream actually starts.
                            onVideoPlayStateChanged?.invoke(
                                VideoPlayStatus(
                                    true,
                                    VideoPlayStatus.PlayStatus.PREVIEW_PLAY,
                                    playBackBean
                                )
                            )
                            this@BinocularSubCamPlaybackModel.startPlayVideo(timePieceBean)
                        } else L.e(TAG, "startPlayback: not found timePieceBean")
                    } else {
                        L.e(
                            TAG,
                            "getPlaybackDataByDay: result is empty"
                        )
                        onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.RECORD_EMPTY))
                    }
                }
            })
    }

    /**
     * Each status update from the play repository for this piece comes here. The piece becomes the
     * current one before the status is handled, so the FRAME_OVER check compares against this
     * piece's endTime.
     */
    fun startPlayVideo(timePieceBean: TimePieceBean?) {
        L.i(TAG, "startPlayVideo: timePieceBean=$timePieceBean")
        if (timePieceBean == null)return
        mPlaybackPlayRepos.startPlayback(timePieceBean).finish {
            if (it == null) return@finish
            mPlaybackTimePieceRepos.currentTimePieceBean = timePieceBean
            when (it.status) {
                VideoPlayStatus.PlayStatus.PLAY -> this.handlePlay(it)
                VideoPlayStatus.PlayStatus.FRAME_OVER -> {
                    if (it.`object` != null) {
                        // For FRAME_OVER, the status object holds the frame timestamp as an Int.
                        // The next piece starts only when it equals the piece's endTime exactly.
                        val timestamp = it.`object` as Int
                        val currentTimePieceBean = mPlaybackTimePieceRepos.currentTimePieceBean
                        if (currentTimePieceBean != null && currentTimePieceBean.endTime == timestamp) {
                            playNextPiece()
                        }
                        L.d(TAG, "playNextPiece call when frame over")
                    } else L.d(TAG, "playNextPiece ignore when frame over")
                }
                VideoPlayStatus.PlayStatus.OVER -> {
                    // OVER from the stream itself ends the list (isFromNext false), not just the
                    // piece.
                    this.handlePlayOver(timePieceBean,false)
                }
                else -> {}
            }
        }
    }

    /**
     * Only PLAY statuses act here. A successful one republishes PLAY with the current list and
     * piece; a failed one stops the stream and reports PLAY with success false.
     */
    private fun handlePlay(videoPlayStatus: VideoPlayStatus) {
        L.i(TAG, "handlePlay: $videoPlayStatus")
        if (videoPlayStatus.status == VideoPlayStatus.PlayStatus.PLAY) {
            val success = videoPlayStatus.isSuccess
            if (success) {
                val currentPlaybackData = mPlaybackTimePieceRepos.currentPlaybackData
                val currentTimePieceBean = mPlaybackTimePieceRepos.currentTimePieceBean
                val playBackBean = PlayBackBean(currentPlaybackData, currentTimePieceBean)
                onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PLAY, playBackBean))
            } else {
                stopPlayBack()
                onVideoPlayStateChanged?.invoke(VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY))
            }
        }
    }

    /**
     * A successful result whose failure field holds a piece starts that piece. A successful result
     * with no piece ends playback with isFromNext true. An unsuccessful result does nothing.
     */
    private fun playNextPiece() {
        mPlaybackTimePieceRepos.getNextTimePiece().finish {
            if (it.success) {
                L.i(TAG, "getNextTimePrice: ${it.failure}")
                it.failure?.let {
                    startPlayVideo(it)
                } ?: handlePlayOver(mPlaybackTimePieceRepos.currentTimePieceBean, true)
            }
        }
    }

    /**
     * isFromNext true reports OVER with no data. Otherwise OVER points at the last piece of the
     * current list, or at the given piece when the list is null or empty. Example: with 3 pieces,
     * index 2 is used.
     */
    private fun handlePlayOver(timePieceBean: TimePieceBean?, isFromNext: Boolean) {
        L.i(TAG, "handlePlayOver: $timePieceBean isFromNext=$isFromNext")
        if (isFromNext) {
            onVideoPlayStateChanged?.invoke(VideoPlayStatus(true, VideoPlayStatus.PlayStatus.OVER, null))
        } else {
            val sdcardStatus = sdCardState(mDeviceBean)
            // With SD-card status 5, nothing is reported and any recording keeps running.
            if (sdcardStatus == 5) {
                L.i(TAG, "handleVideoPlaybackOver fail, no sd card")
                return
            }
            stopRecordVideo()
            // 说明当前回看列表已经结束,需要重新获取回看数据列表
            val currentPlaybackData = mPlaybackTimePieceRepos.currentPlaybackData
            val bean = if (!currentPlaybackData.isNullOrEmpty()) {
                currentPlaybackData[currentPlaybackData.size - 1]
            } else {
                timePieceBean
            }
            val playBackBean = PlayBackBean(currentPlaybackData, bean)
            onVideoPlayStateChanged?.invoke(
                VideoPlayStatus(true, VideoPlayStatus.PlayStatus.OVER, playBackBean)
            )
        }
    }

    /**
     * 暂停或者继续回看播放视频
     */
    fun playBackPauseOrResume(isPause: Boolean) {
        L.i(
            TAG,
            "playBackPause: $isPause"
        )
        // A PAUSE result is passed to the UI as it is. Any other result goes through handlePlay,
        // which ignores statuses other than PLAY.
        mPlaybackPlayRepos.playBackPauseOrResume(isPause).finish {
            L.i(TAG, "playBackPause: $it")
            if (it == null) return@finish
            if (it.status == VideoPlayStatus.PlayStatus.PAUSE) {
                onVideoPlayStateChanged?.invoke(it)
            } else {
                handlePlay(it)
            }
        }
    }

    fun isRecording(): Boolean {
        return mRecordRepos.isRecording
    }

    /**
     * 快照
     */
    fun snapshot(rotateInt: Int, callback: ((SnapshotState) -> Unit)?) {
        // The snapshot's success flag and failure value are passed to the callback unchanged.
        mRecordRepos.snapShot(devId, rotateInt).finish {
            callback?.invoke(SnapshotState(it.success, it.failure))
        }
    }

    /**
     * 开始录像
     */
    fun startVideoRecord(
        context: Context,
        rotateInt: Int,
        path: String,
        fileName: String,
        callback: ((PlayBackRecordStatus) -> Unit)?
    ) {
        // The file goes under IPCCameraUtils.recordPath for this device. When the repository
        // returns no task, the callback is never invoked.
        mRecordRepos.startVideoRecord(rotateInt, IPCCameraUtils.recordPath(devId))?.finish {
            callback?.invoke(PlayBackRecordStatus(true, it.success, mPlaybackPlayRepos.playStatus, it.failure))
        }
    }

    /**
     * 停止录像
     */
    fun stopRecordVideo() {
        // Does nothing unless recording. The stop result is reported through onRecordStateChanged
        // with the recording flag false.
        if (mRecordRepos.isRecording) {
            mRecordRepos.stopVideoRecord()?.finish {
                L.i(TAG, "stopRecordVideo: ${it.success}")
                onRecordStateChanged?.invoke(
                    PlayBackRecordStatus(
                        false,
                        it.success,
                        mPlaybackPlayRepos.playStatus,
                        it.failure
                    )
                )
            }
        }
    }

    /**
     * 开始下载视频
     * @param startTime 开始下载的时间戳
     * @param stopTime 停止下载的时间戳
     */
    fun startDownload(startTime: Long, stopTime: Long, callback: ((PlayBackDownLoadStatus) -> Unit)?) {
        val playBackData =
            mPlaybackTimePieceRepos.currentPlaybackData
        // The currently loaded piece list is passed along with the requested time range. Each
        // download status goes to the callback.
        mPlaybackDownloadRepos.startPlayBackDownload(startTime, stopTime, playBackData).finish {
            L.i(TAG, "startDownload: $it")
            callback?.invoke(it)
        }
    }

    /**
     * 停止下载
     */
    fun stopDownLoad() {
        L.i(
            TAG,
            "stopDownLoad isDownloading=${mPlaybackDownloadRepos.isDownloading}"
        )
        // Only an active download is stopped. Its final status goes to onDownloadStateChanged, not
        // to the startDownload callback.
        if (mPlaybackDownloadRepos.isDownloading) {
            mPlaybackDownloadRepos.stopPlayBackDownload().finish {
                L.i(TAG, "stopDownLoad: $it")
                onDownloadStateChanged?.invoke(it)
            }
        }
    }

    /**
     * 停止回看视频
     */
    fun stopPlayBack() {
        L.i(TAG, "stopPlayBack ${mPlaybackPlayRepos.playStatus.name}")
        // A stream in NONE or OVER is left alone. Every other status, including PAUSE, is stopped.
        if (mPlaybackPlayRepos.playStatus != VideoPlayStatus.PlayStatus.NONE
            && mPlaybackPlayRepos.playStatus != VideoPlayStatus.PlayStatus.OVER
        ) {
            mPlaybackPlayRepos.stopPlayback().finish {
                L.i(TAG, "stopPlayBack: finish${it.success} ${it.failure}")
            }
        }
    }

    fun isSupportScaleButton(): Boolean {
        return isDPSupport(mDeviceBean, "ipc_magnification")
    }

    /**
     * Turning sleep on disconnects. Turning it off connects with fresh flags, unless the
     * repository already reports isConnecting.
     */
    fun onSleepOpen(isSleepOpen: Boolean) {
        if (isSleepOpen) {
            disConnectDevice()
        } else {
            if (!mCameraRepos.isConnecting()) connectDevice(false)
        }
    }

    fun onSDCardStateChanged(state:Int){
        // Only states 4 and 5 are handled here. Other states are ignored, so this method never
        // starts playback or a connect.
        if(state == 4 || state == 5){
            handSdCardState(state)
        }
    }

    fun deleteCurrentDayData(callback: ((Boolean) -> Unit)?) {
        // With no current day the callback is never invoked. After a successful delete the stream
        // is stopped before the callback runs.
        if (!TextUtils.isEmpty(this.mPlaybackTimePieceRepos.currentPlayDay)) {
            mPlaybackTimePieceRepos.deleteByDay(this.mPlaybackTimePieceRepos.currentPlayDay).finish {
                if (it) this.stopPlayBack()
                callback?.invoke(it)
            }
        }
    }
}
