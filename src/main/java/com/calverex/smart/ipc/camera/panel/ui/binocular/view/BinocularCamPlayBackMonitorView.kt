/*
 * Shows one sub-camera's playback video for a binocular camera, with a loading/error overlay and a
 * zoom button on top. onLoadData ties the view to its BinocularSubCamPlaybackModel: the model's
 * play-status, online-status and max-zoom callbacks are routed into handlers that pick what the
 * overlay shows. The last play status and online status are cached and checked by showState and
 * showErrorState, so a busy device or an active connect can take the place of a requested overlay.
 * mModel must be set before onLoadData and before the view is attached, or the null-safe calls
 * skip the wiring.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.camera.uiview.extend.visibleOrInvisible
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.databinding.CamViewBinocularPlaybackMonitorBinding
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.utils.ProgressUtil

class BinocularCamPlayBackMonitorView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * RelativeLayout.
     */
    private val binding: CamViewBinocularPlaybackMonitorBinding =
        CamViewBinocularPlaybackMonitorBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Assigned in init and read by onLoadData, so it is always set before any call from outside.
     */
    private lateinit var callback: AbsVideoViewCallback

    var onVideoViewClick: (() -> Unit)? = null

    var onRetryPlay: (() -> Unit)? = null

    var mModel: BinocularSubCamPlaybackModel? = null

    /**
     * Latest status pushed by the model; stored before it is handled, so showState and
     * showErrorState see the status being processed.
     */
    var videoPlayStatus: VideoPlayStatus? = null

    var onVideoPlayStateChanged: ((VideoPlayStatus) -> Unit)? = null

    /**
     * Latest online status from the model; BUS makes every overlay request show the busy error
     * instead.
     */
    private var devOnlineState: CameraDevOnlineStatus? = null

    /**
     * The retry click is set again after each setErrorState call, so tapping the error text always
     * calls onRetryPlay.
     */
    private fun errorCameraInBusy() {
        binding.cameraLoadingImg.setErrorState(
            context.getString(R.string.ipc_state_busy),
            context.getString(R.string.ipc_p2p_connect_retry)
        )
        binding.cameraLoadingImg.getChildView(R.id.tv_error).setOnClickListener { onRetryPlay?.invoke() }
    }

    /**
     * Null and any status other than SLEEP, BUS and OFFLINE leave the overlay as it is.
     */
    private fun onDeviceStateChanged(devOnlineStatus: CameraDevOnlineStatus?) {
        when (devOnlineStatus) {
            CameraDevOnlineStatus.SLEEP -> {
                errorCameraPlaybackUI(
                    R.string.ipc_errmsg_device_sleep_tip,
                    R.string.ipc_panel_open_camera
                )
            }

            CameraDevOnlineStatus.BUS -> {
                errorCameraInBusy()
            }

            CameraDevOnlineStatus.OFFLINE -> {
                binding.cameraLoadingImg.setState(
                    4,
                    context.getString(R.string.equipment_offline)
                )
            }

            else -> {}
        }
    }

    /**
     * Zero or negative limits are ignored; otherwise the button and the video view get the same
     * limit, so their zoom ranges match.
     */
    private fun onMaxScaleFactor(maxScaleFactor: Float) {
        if (maxScaleFactor > 0) {
            binding.cameraPlaybackScaleButton.setMaxScaleFactor(maxScaleFactor)
            binding.cameraPlaybackVideoView.setMaxScaleFactor(maxScaleFactor)
        }
    }

    /**
     * Maps each play status to an overlay; a successful RECORD_LOADING and any unlisted status
     * change nothing.
     */
    private fun onPlayVideoStatus(status: VideoPlayStatus) {
        when (status.status) {
            VideoPlayStatus.PlayStatus.CONNECTING -> {
                if (status.isSuccess) {
                    showVideoLoading(1, R.string.ipc_errmsg_stream_connect)
                } else {
                    errorCameraPlaybackUI(R.string.ipc_errmsg_stream_connectfail)
                }
            }

            VideoPlayStatus.PlayStatus.LOADING_STREAM -> {
                if (status.isSuccess) {
                    showVideoLoading(1, R.string.ipc_status_stream)
                }
            }

            VideoPlayStatus.PlayStatus.PLAY -> {
                ProgressUtil.hideLoading()
                if (status.isSuccess) {
                    // While the model reports recording, a successful PLAY hides the progress
                    // dialog but leaves the overlay unchanged.
                    if (mModel == null || !mModel!!.isRecording()) {
                        showCameraPlaybackUI()
                    }
                } else {
                    errorCameraPlaybackUI(R.string.ipc_status_stream_failed)
                }
            }

            VideoPlayStatus.PlayStatus.RECORD_EMPTY -> {
                ProgressUtil.hideLoading()
                showVideoLoading(4, R.string.ipc_playback_no_records_today)
            }

            VideoPlayStatus.PlayStatus.RECORD_LOADING -> {
                if (!status.isSuccess) {
                    ProgressUtil.hideLoading()
                    errorCameraPlaybackUI(
                        R.string.ipc_errormsg_data_load_failed,
                        R.string.ipc_panel_monitor_retry
                    )
                }
            }

            VideoPlayStatus.PlayStatus.OVER -> {
                val tips = if (status.`object` != null) {
                    status.`object` as PlayBackBean
                    R.string.ipc_video_end
                } else {
                    R.string.ipc_video_end
                }
                showVideoLoading(4, tips)
            }

            else -> {}
        }
    }

    /**
     * Order of checks: a successful CONNECTING wins, then a busy device, and only then the given
     * error. For example, a SLEEP error that arrives while the last status is a successful
     * CONNECTING shows the connecting overlay instead.
     */
    private fun showErrorState(title: String?, action: String?) {
        if (videoPlayStatus?.status == VideoPlayStatus.PlayStatus.CONNECTING && videoPlayStatus?.isSuccess == true) {
            showConnecting()
            return
        }
        if (devOnlineState == CameraDevOnlineStatus.BUS) {
            errorCameraInBusy()
            return
        }
        binding.cameraLoadingImg.setErrorState(title, action)
        binding.cameraLoadingImg.getChildView(R.id.tv_error).setOnClickListener { onRetryPlay?.invoke() }
    }

    /**
     * Unlike showErrorState, this yields to any CONNECTING status, whether it succeeded or failed.
     */
    private fun showState(state: Int, msg: String?, isCallback: Boolean) {
        if (videoPlayStatus?.status == VideoPlayStatus.PlayStatus.CONNECTING) {
            showConnecting()
            return
        }
        if (devOnlineState == CameraDevOnlineStatus.BUS) {
            errorCameraInBusy()
            return
        }
        binding.cameraLoadingImg.setState(state, msg)
        // Only state 3 with isCallback set gets the retry click on the error text.
        if (isCallback && state == 3) {
            binding.cameraLoadingImg.getChildView(R.id.tv_error).setOnClickListener { onRetryPlay?.invoke() }
        }
    }

    /**
     * The created video view loses its own touch listener and is given to the model; if it does
     * not implement IRegistorIOTCListener, the safe cast passes null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val view = binding.cameraPlaybackVideoView.createdView()
        if (view is View) {
            view.setOnTouchListener(null)
        }
        mModel?.generateMonitor(view as? IRegistorIOTCListener)
        binding.cameraPlaybackVideoView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.cameraPlaybackVideoView.onPause()
    }

    /**
     * Scaling is turned off and touches are not consumed here. viewCallback is set before
     * createVideoView, so the callback is in place while the view is created.
     */
    fun onLoadData() {
        binding.cameraPlaybackVideoView.setOnTouchListener { _, _ -> false }
        binding.cameraPlaybackVideoView.setScalable(false)
        binding.cameraPlaybackVideoView.viewCallback = callback
        binding.cameraPlaybackVideoView.createVideoView(mModel?.devId)
        // Pinch zoom updates the button's label, and a button click sets the video's exact scale,
        // so the two stay in step.
        binding.cameraPlaybackVideoView.setZoomListener { _, factor ->
            updateScaleButtonText(factor)
        }
        binding.cameraPlaybackScaleButton.setClickCallback { factor ->
            binding.cameraPlaybackVideoView.exactScaleFactor = factor
        }
        mModel?.onMaxScaleFactorChanged = ::onMaxScaleFactor
        mModel?.onVideoPlayStateChanged = { playStatus ->
            videoPlayStatus = playStatus
            onPlayVideoStatus(playStatus)
            this.onVideoPlayStateChanged?.invoke(playStatus)
        }
        // The status is cached before the overlay handler runs, so its BUS branch and later
        // showState calls agree.
        mModel?.onDevOnlineStateCallback = { status ->
            devOnlineState = status
            this.onDeviceStateChanged(status)
        }
    }

    /**
     * Selection is kept in the model rather than passed to the superclass; with no model the call
     * does nothing and the highlight stays as it is.
     */
    override fun setSelected(selected: Boolean) {
        mModel?.let {
            it.isSelected = selected
            binding.viewSelected.visibleOrInvisible(it.isSelected)
        }
    }

    fun showVideoLoading(state: Int, @StringRes resId: Int) {
        showState(state, context.getString(resId), true)
    }

    fun showCameraPlaybackUI() {
        showState(2, null, false)
    }

    /**
     * Sets the overlay directly, skipping the connecting and busy checks in showState, which also
     * lets those checks call it without recursion.
     */
    fun showConnecting() {
        binding.cameraLoadingImg.setState(1, context.getString(R.string.ipc_errmsg_stream_connect))
    }

    fun errorCameraPlaybackUI(@StringRes errmsgResId: Int) {
        val title = context.getString(errmsgResId)
        val action = context.getString(R.string.ipc_panel_monitor_retry)
        this.showErrorState(title, action)
    }

    fun errorCameraPlaybackUI(@StringRes errmsgResId: Int, @StringRes retryResId: Int) {
        val title = context.getString(errmsgResId)
        val action = context.getString(retryResId)
        this.showErrorState(title, action)
    }

    private fun updateScaleButtonText(currentVideoScale: Float) {
        binding.cameraPlaybackScaleButton.updateCurrentScaleFactor(currentVideoScale)
    }

    /**
     * Reads the model's flag, so the answer is false until a model is set.
     */
    override fun isSelected(): Boolean {
        return mModel != null && mModel!!.isSelected
    }

    /**
     * Runs after binding is inflated, because property initializers declared above run first.
     */
    init {
        setOnClickListener { onVideoViewClick?.invoke() }
        callback = object : AbsVideoViewCallback() {
            // Flips on every video click: the first click passes true, the next false, and so on.
            var autoRotation: Boolean = true

            override fun onCreated(view: Any) {
                // Unlike onAttachedToWindow, this is a hard cast, so a created view that is not an
                // IRegistorIOTCListener throws here.
                mModel?.generateMonitor(view as IRegistorIOTCListener)
                binding.cameraPlaybackVideoView.setEapilViewTemple(mModel?.devId, 4)
                binding.cameraPlaybackVideoView.setEapilViewMode(0)
                binding.cameraPlaybackVideoView.setEapilRenderType(0)
            }

            override fun videoViewClick() {
                binding.cameraPlaybackVideoView.setAutoRotation(autoRotation)
                autoRotation = !autoRotation
            }
        }
    }
}
