package com.calverex.smart.ipc.camera.panel.ui.binocular

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.BinocularUtils
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.binocular.BinocularPlayBackViewModel
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView
import com.calverex.smart.camera.utils.CameraTimeUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView
import com.calverex.smart.ipc.camera.panel.ui.databinding.ActivityBinocularCamPlaybackPanelBinding
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlayBackDialogAssist
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.sdk.bean.DeviceBean
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * A two-lens camera's storage card playback (route camera_panel_binocular_playback, and
 * camera_playback_panel for a binocular camera once its lenses are fetched; extras
 * extra_camera_uuid and extra_playback_start_time): each lens's picture in its own monitor, played
 * together; this month's days with recordings, the playing day's pieces and its time bar. A day,
 * a piece or a place on the bar picked plays on every lens (after asking to end a recording under
 * way); a tapped monitor becomes the selected lens, whose state the play button shows.
 */
class BinocularCamPlayBackPanelActivity : BaseCameraActivity() {

    lateinit var binding: ActivityBinocularCamPlaybackPanelBinding

    var mViewModel: BinocularPlayBackViewModel? = null

    /** The first lens's last play state, which the page's status line follows. */
    var videoPlayStatus: VideoPlayStatus? = null

    private val monitors = mutableListOf<BinocularCamPlayBackMonitorView>()
    private lateinit var mDayAdapter: PlayBackDayAdapter
    private val mPieceAdapter = PieceAdapter()
    private lateinit var mDialogAssist: PlayBackDialogAssist
    private var monthDayMap: Map<String, List<String>> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinocularCamPlaybackPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        title = DeviceInfoUtils.getDeviceBean(mDevId)?.name ?: ""

        val viewModel = BinocularPlayBackViewModel(mDevId)
        mViewModel = viewModel
        viewModel.onPlayBackCalendarData = CalendarDataCallback(this)
        viewModel.onPlayBackDateList = PlayBackDateListCallback(this)
        viewModel.onDeleteDataResult = DeleteDataResultCallback(this)
        viewModel.onDownLoadStatus = DownLoadStatusCallback(this)
        viewModel.onRecordStatus = RecordStatusCallback(this)
        viewModel.onOsdInfo = OsdInfoCallback(this)
        viewModel.onDeviceOnlineStatus = DeviceOnlineStatusCallback(this)
        mDialogAssist = PlayBackDialogAssist(this, viewModel) { viewModel.isRecording() }

        initMonitors(viewModel)
        initLists()
        binding.ctvPlayback.setTimeZone(CameraTimeUtil.getTimeZone(mDevId))
        binding.ctvPlayback.setOnBarMoveListener(OnBarMoveListener(this))
        binding.ivPlaybackPlay.setOnClickListener {
            val selected = monitors.firstOrNull { it.isSelected } ?: monitors.firstOrNull()
            viewModel.playBackPauseOrResume(selected?.videoPlayStatus?.status == VideoPlayStatus.PlayStatus.PLAY)
        }
        viewModel.startPlay()
    }

    /** A monitor for each lens (the camera itself when it has no lenses listed), side by side. */
    private fun initMonitors(viewModel: BinocularPlayBackViewModel) {
        var lenses: List<DeviceBean> = BinocularUtils.getSubDevList()
        if (lenses.isEmpty()) {
            lenses = listOfNotNull(DeviceInfoUtils.getDeviceBean(mDevId))
        }
        val startTime = intent.getIntExtra("extra_playback_start_time", 0)
        val models = viewModel.initModels(lenses, startTime, lifecycle)
        models.forEachIndexed { index, model ->
            val monitor = BinocularCamPlayBackMonitorView(this)
            monitor.mModel = model
            monitor.onVideoViewClick = VideoViewClickAction(::onMonitorClick, monitor)
            monitor.onRetryPlay = { viewModel.retry(model) }
            binding.llBinocularMonitors.addView(
                monitor,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            )
            monitor.onLoadData()
            monitor.onVideoPlayStateChanged = VideoPlayStatusCallback(index, this, monitor)
            model.onDevSleepOpen = DevSleepStatusCallback(this)
            model.onDevWakingUp = WakeUpDevCallback(this)
            model.onSdcardFormatResultChanged = SdcardFormatResultCallback(this)
            model.onSdcardFormatPercentResultChanged = SdcardFormatPercentCallback(this)
            monitor.isSelected = model.isSelected
            monitors.add(monitor)
        }
    }

    private fun initLists() {
        binding.rvPlaybackDays.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mDayAdapter = PlayBackDayAdapter(this) { bean ->
            mDayAdapter.setSelectTime(bean.ymdString)
            mViewModel?.startPlayBack(bean.year + bean.month + bean.day, true)
        }
        binding.rvPlaybackDays.adapter = mDayAdapter
        binding.rvPlaybackPieces.layoutManager = LinearLayoutManager(this)
        binding.rvPlaybackPieces.adapter = mPieceAdapter
    }

    /** The tapped monitor becomes the selected lens. */
    private fun onMonitorClick(monitor: BinocularCamPlayBackMonitorView) {
        monitors.forEach { it.isSelected = it === monitor }
        monitor.videoPlayStatus?.let { updateControllerStateWithSelectedMonitor(it) }
    }

    /** Plays the piece on every lens from its play time, once a recording under way is dealt with. */
    fun playPiece(piece: TimePieceBean) {
        val listener = OnBarMoveListener(this)
        mDialogAssist.checkRecordingAction(
            CheckRecordingCallback(
                BarMoveFinishRecordCallback(
                    piece.startTime.toLong(), piece.playTime.toLong(), piece.endTime.toLong(),
                    piece.type, piece.isEvent, listener
                ), this
            )
        )
    }

    /**
     * The first lens's state: connecting shows in the status line, a connected camera asks for
     * this month's days, a day's pieces come with its first play.
     */
    fun onPlayVideoStatus(status: VideoPlayStatus) {
        L.i(TAG, "onPlayVideoStatus: $status")
        when (status.status) {
            VideoPlayStatus.PlayStatus.CONNECTING -> {
                binding.tvPlaybackStatus.setText(
                    if (status.isSuccess) R.string.ipc_errmsg_stream_connect else R.string.ipc_errmsg_stream_connectfail
                )
            }
            VideoPlayStatus.PlayStatus.P2P_CONNECTED -> {
                binding.tvPlaybackStatus.text = ""
                val today = Calendar.getInstance(CameraTimeUtil.getTimeZone(mDevId))
                mViewModel?.getPlayBackCalendarDataFromMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
            }
            VideoPlayStatus.PlayStatus.PREVIEW_PLAY -> {
                val bean = status.`object` as? PlayBackBean ?: return
                val piece = bean.timePieceBean ?: return
                mDayAdapter.setSelectTime(
                    CameraTimeUtil.parseDateToString(piece.startTime * 1000L, "yyyy-MM-dd", CameraTimeUtil.getTimeZone(mDevId))
                )
                mPieceAdapter.update(bean.timePieceBeans)
                val dayStart = CameraTimeUtil.parseDateToString(piece.startTime * 1000L, "yyyyMMdd", CameraTimeUtil.getTimeZone(mDevId))
                binding.ctvPlayback.setCurrentTimeConfig(dayStartMillis(dayStart))
                binding.ctvPlayback.setRecordDataExistTimeClipsList(bean.timePieceBeans ?: emptyList())
                binding.ctvPlayback.setCurrentTimeInMillisecond(piece.playTime * 1000L)
            }
            VideoPlayStatus.PlayStatus.PLAY -> binding.tvPlaybackStatus.text = ""
            VideoPlayStatus.PlayStatus.RECORD_EMPTY -> binding.tvPlaybackStatus.setText(R.string.ipc_playback_no_records_today)
            VideoPlayStatus.PlayStatus.OVER -> binding.tvPlaybackStatus.setText(R.string.ipc_video_end)
            else -> {}
        }
    }

    private fun dayStartMillis(day: String): Long {
        val calendar = Calendar.getInstance(CameraTimeUtil.getTimeZone(mDevId))
        calendar.clear()
        calendar.set(day.substring(0, 4).toInt(), day.substring(4, 6).toInt() - 1, day.substring(6, 8).toInt())
        return calendar.timeInMillis
    }

    /** The play button shows the selected lens's state: pause while it plays, play otherwise. */
    fun updateControllerStateWithSelectedMonitor(status: VideoPlayStatus) {
        val playing = status.status == VideoPlayStatus.PlayStatus.PLAY && status.isSuccess
        binding.ivPlaybackPlay.setImageResource(if (playing) R.drawable.camera_playback_pause else R.drawable.camera_playback_play)
    }

    /** The play button works while any lens has a stream playing or paused. */
    fun updateControllerStateWithAllMonitor(status: VideoPlayStatus) {
        binding.ivPlaybackPlay.isEnabled = monitors.any {
            val s = it.videoPlayStatus?.status
            s == VideoPlayStatus.PlayStatus.PLAY || s == VideoPlayStatus.PlayStatus.PAUSE
        }
    }

    fun onPlayBackCalendarDataFromMonth(monthDayMap: Map<String, List<String>>) {
        this.monthDayMap = monthDayMap
    }

    fun onPlayBackDateList(dayList: List<PlayBackDateBean>) {
        mDayAdapter.updateData(dayList)
        mDayAdapter.notifyDataSetChanged()
    }

    /** A deleted day leaves no pieces to show. */
    fun onDeleteDataResult(success: Boolean) {
        if (success) {
            mPieceAdapter.update(emptyList())
            binding.ctvPlayback.setRecordDataExistTimeClipsList(emptyList())
        }
    }

    fun onDeviceStateChanged(status: CameraDevOnlineStatus) {
        if (status == CameraDevOnlineStatus.OFFLINE) {
            binding.tvPlaybackStatus.setText(R.string.equipment_offline)
        }
    }

    fun onDownLoadResult(status: PlayBackDownLoadStatus) {
        when (status.status) {
            PlayBackDownLoadStatus.DownLoadStatus.PROGRESS -> mDialogAssist.showDownloadProgress(status.`object` as? Int ?: 0)
            PlayBackDownLoadStatus.DownLoadStatus.START -> if (status.isSuccess) mDialogAssist.showDownloadProgress(0)
            else -> mDialogAssist.dismissDownLoadProgress()
        }
    }

    /** The time bar follows the first lens's played frames. */
    fun onRecVideoFrameInfo(isSupport: Boolean, timestamp: Long) {
        if (binding.ctvPlayback.isQueryNewVideoData.not()) {
            binding.ctvPlayback.setCurrentTimeInMillisecond(timestamp * 1000L)
        }
    }

    /** A sleeping camera says so in the status line. */
    fun onDevSleepStatus(isSleep: Boolean) {
        if (isSleep) {
            binding.tvPlaybackStatus.setText(R.string.ipc_errmsg_device_sleep_tip)
        }
    }

    fun onWakeUpDev(wakeUp: Boolean) {
        L.i(TAG, "onWakeUpDev: $wakeUp")
    }

    fun onMuteStatus(success: Boolean, mute: Boolean) {
        L.i(TAG, "onMuteStatus: $success $mute")
    }

    fun onSdcardFormat(success: Boolean, error: String?) {
        L.i(TAG, "onSdcardFormat: $success $error")
    }

    fun onSdcardFormatPercent(success: Boolean, percent: Int) {
        L.i(TAG, "onSdcardFormatPercent: $success $percent")
    }

    fun onRecordStatus(status: PlayBackRecordStatus) {
        L.i(TAG, "onRecordStatus: $status")
    }

    fun onSnapShootResult(success: Boolean, path: String?) {
        L.i(TAG, "onSnapShootResult: $success $path")
    }

    override fun onDestroy() {
        mViewModel?.release()
        super.onDestroy()
    }

    /**
     * The time bar's drags: the place dragged to plays on every lens once a recording under way is
     * dealt with. Holds the page weakly.
     */
    class OnBarMoveListener(activity: BinocularCamPlayBackPanelActivity) : CloudTimebarView.OnBarMoveListener {
        val activityWeak = WeakReference(activity)

        override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {
        }

        override fun onBarActionDown() {
        }

        override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
            val activity = activityWeak.get() ?: return
            if (startTime < 0 || endTime < 0 || currentTime < 0) {
                activity.binding.ctvPlayback.setCanQueryData()
                return
            }
            activity.mDialogAssist.checkRecordingAction(
                CheckRecordingCallback(
                    BarMoveFinishRecordCallback(startTime, currentTime, endTime, 0L, false, this), activity
                )
            )
        }
    }

    /** The playing day's pieces, each as its start and end time; a piece tapped plays from its start. */
    private inner class PieceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val pieces = mutableListOf<TimePieceBean>()

        fun update(list: List<TimePieceBean>?) {
            pieces.clear()
            if (list != null) pieces.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setPadding(32, 24, 32, 24)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val piece = pieces[position]
            val zone = CameraTimeUtil.getTimeZone(mDevId)
            (holder.itemView as TextView).text =
                CameraTimeUtil.parseDateToString(piece.startTime * 1000L, "HH:mm:ss", zone) + " - " +
                        CameraTimeUtil.parseDateToString(piece.endTime * 1000L, "HH:mm:ss", zone)
            holder.itemView.setOnClickListener {
                val chosen = TimePieceBean(piece.startTime, piece.endTime, piece.type, piece.isEvent)
                chosen.playTime = piece.startTime
                playPiece(chosen)
            }
        }

        override fun getItemCount(): Int = pieces.size
    }

    companion object {
        const val TAG = "BinocularCamPlayBackPanelActivity"
    }
}
