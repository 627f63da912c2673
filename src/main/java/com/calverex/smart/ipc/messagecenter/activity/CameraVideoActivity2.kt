/*
 * Runs the video player screen for one camera message clip: it starts, pauses, resumes and seeks
 * playback, toggles sound, and offers share, download and a jump to the cloud view. onCreate first
 * binds the video panel, then reads the intent data, then builds CameraVideoPlayerPresenter, then
 * wires the listeners, and this order matters because each step uses what the one before set up.
 * The activity drives the presenter, and the presenter reports back through the
 * ICameraVideoPlayView callbacks, which keep the play button, progress bar, mute icon, loading
 * view and download/share buttons in step. Fields playVoice, playContinue and waitVideoToPlay
 * carry the user's sound choice, the pause/resume state across onPause and onResume, and the wait
 * for a clip still being generated.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.RXClickUtils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraIncludeVideoPanelNewBinding
import com.calverex.smart.ipc.messagecenter.FlipUtils
import com.calverex.smart.ipc.messagecenter.helper.ScreenChangeHelper
import com.calverex.smart.ipc.messagecenter.presenter.CameraVideoPlayerPresenter
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog

/**
 * Camera message video playback screen.
 *
 * Handles playback, sharing, downloads, cloud navigation and orientation changes.
 */
class CameraVideoActivity2: BaseCameraMediaActivity2(), View.OnClickListener,
    VideoPlayerController.MediaPlayerControlImpl, ICameraVideoPlayView {

    private lateinit var videoBinding: CameraIncludeVideoPanelNewBinding

    /**
     * Tapping the video surface toggles the bars, and onCreated hands the created video view to
     * the presenter as its IRegistorIOTCListener; with no presenter the safe call does nothing.
     */
    private val viewCallback = object : AbsVideoViewCallback() {
        override fun videoViewClick() {
            super.videoViewClick()
            showOrHideToolbar()
        }

        override fun onCreated(view: Any?) {
            playerPresenter?.generateMonitor(view as IRegistorIOTCListener?)
        }
    }

    private var screenChangeHelper: ScreenChangeHelper? = null
    private var playerPresenter: CameraVideoPlayerPresenter? = null

    /**
     * Set in onPause only when a clip was playing, and cleared in onResume after playback is
     * resumed.
     */
    private var playContinue = false
    /**
     * Starts as the "playDuration" intent extra and is replaced by each duration that
     * updatePlayProgress receives.
     */
    private var playDuration = 0
    /**
     * The user's sound choice, passed to every videoPlay and videoResume call so a restart or seek
     * keeps the same audio state.
     */
    private var playVoice = false
    /**
     * Shared by every playAni call, so while any view is animating, new animations on any view are
     * skipped.
     */
    private var isAnimation = false
    /**
     * Set by showUploadingImg, and nothing in this class clears it, so once it is set every later
     * startPlay call returns early.
     */
    private var waitVideoToPlay = false
    /**
     * Share progress dialog; hideShareDialog sets it back to null, so null means no share dialog
     * is open.
     */
    private var mProgress: IProgressDialog? = null
    private var mCameraFloatWindowService: AbsCameraFloatWindowService? = null

    companion object {

        const val TAG = "CameraVideoActivity2"

        /** The pull-error view's click: only tracked. */
        @JvmStatic
        fun onTrackOnlyClick(view: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Share and download are always enabled or disabled together.
     */
    private fun enableDownloadView(enable: Boolean?) {
        enableView(binding.albumShare, enable)
        enableView(binding.albumDownload, enable)
    }

    /**
     * Both null and false count as disabled, and a disabled view is dimmed to half opacity.
     */
    private fun enableView(view: View?, enable: Boolean?) {
        if (enable == true) {
            view?.isEnabled = true
            view?.alpha = 1f
        } else {
            view?.isEnabled = false
            view?.alpha = 0.5f
        }
    }

    /**
     * The service is looked up on first use and then cached; if the lookup returns null, the next
     * call tries again.
     */
    private fun getCameraFloatWindowService(): AbsCameraFloatWindowService? {
        if (mCameraFloatWindowService == null) {
            mCameraFloatWindowService = MicroServiceManager.getInstance().findServiceByInterface(
                AbsCameraFloatWindowService::class.java.name
            ) as AbsCameraFloatWindowService?
        }
        return mCameraFloatWindowService
    }

    override fun checkDevId() {

    }

    /**
     * Puts the player back to its "ready to replay" look: play icon, stop overlay shown, mute
     * button disabled, and the bar reset to 0, for example 0 of 30 when playDuration is 30.
     */
    override fun finishPlay() {
        videoBinding.videoPlayerController.playFinish()
        videoBinding.ivMediaController.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.camera_media_play
            )
        )
        videoBinding.cameraStopImg.visibility = View.VISIBLE
        enableView(videoBinding.ivVideoAudioMute, false)
        videoBinding.videoPlayerController.setProgressBar(0, playDuration)
        videoBinding.videoPlayerController.setPlayProgressTxt(0, playDuration)
    }

    override fun hideDownloadDialog() {
        videoBinding.llDownloadStatus.visibility = View.GONE
    }

    override fun hideShareDialog() {
        mProgress?.dismiss()
        mProgress = null
    }

    /**
     * Must run after initPresenter, because the video view can only be created from the
     * presenter's SDK provider; with no presenter that step is skipped.
     */
    private fun initListener() {
        videoBinding.videoPlayerController.setMediaControl(this)
        videoBinding.cameraVideoView.setViewCallback(viewCallback)

        //处理横屏竖屏播放器显示
        resize(videoBinding.cameraVideoRl)

        playerPresenter?.let {
            val sdkProvider = it.getSdkProvider()
            videoBinding.cameraVideoView.createVideoView(sdkProvider)
        }

        // Share stays visible unless the intent sets "showShare" to false.
        val showShare = intent.getBooleanExtra("showShare", true)
        binding.albumShare.visibility = if (showShare) {
            View.VISIBLE } else {
            View.GONE
        }
        binding.albumShare.setOnClickListener(CameraVideo2ClickListener(this, 0))
        binding.albumDownload.visibility = View.VISIBLE
        binding.albumDownload.setOnClickListener(CameraVideo2ClickListener(this, 1))
        // Sets the fullscreen icon, cloud shortcut and titles for the starting orientation.
        screenChange()

        videoBinding.ivVideoFullScreen.setOnClickListener(CameraVideo2ClickListener(this, 2))

        // With no presenter the value is null, which shows the mute icon.
        updateVideoAudioMuteStateView(playerPresenter?.isVoicePlaying)
        videoBinding.ivVideoAudioMute.setOnClickListener(CameraVideo2ClickListener(this, 3))
        videoBinding.ivVideoToCloud.setOnClickListener(CameraVideo2ClickListener(this, 4))
        // Consumes clicks on the error overlay
        videoBinding.clVideoPullError.setOnClickListener { onTrackOnlyClick(it) }
        videoBinding.tvDownloadCancel.setOnClickListener(CameraVideo2ClickListener(this, 5))
    }

    /**
     * These click handlers take the activity as an explicit argument and report the click to the
     * analytics helper only after the action has run.
     */
    @SensorsDataInstrumented
    fun shareVideoOnClick(activity: CameraVideoActivity2, view: View?) {
        activity.playerPresenter?.shareVideo(activity.playUrl, activity.encryptKey)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun downloadVideoOnClick(activity: CameraVideoActivity2, view: View?) {
        activity.playerPresenter?.downloadVideo(activity.playUrl, activity.encryptKey)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun toggleOrientationOnClick(activity: CameraVideoActivity2, view: View?) {
        // A null helper gives null rather than true, so control goes to the switchToPortrait
        // branch, which the safe call then also skips.
        if (activity.screenChangeHelper?.isPortrait() == true) activity.screenChangeHelper?.switchToLandscape()
        else activity.screenChangeHelper?.switchToPortrait()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun toggleVoiceOnClick(activity: CameraVideoActivity2, view: View?) {
        // The new choice is stored in playVoice so that later seeks and resumes use the same sound
        // state.
        if (activity.playerPresenter?.isVoicePlaying == true) {
            activity.playerPresenter?.voiceStop()
            activity.playVoice = false
        } else {
            activity.playerPresenter?.voicePlay()
            activity.playVoice = true
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun cloudOnClick(activity: CameraVideoActivity2, view: View?) {
        // With no cloud status yet loaded there is nothing to route with, so the user sees a
        // toast; the click is still tracked before returning.
        if (activity.cloudStatusBean == null) {
            activity.showToast(R.string.thing_smart_scene_device_null)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // The message date, which showUploadingImg reads as seconds, is narrowed to Int for the
        // cloud router; with the extra missing this gives 0.
        val time = activity.intent.getLongExtra("message_media_date", 0L).toInt()
        activity.cloudHelper?.gotoCloudRouter(activity, activity.mDevId, activity.cloudStatusBean, time)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun cancelDownloadOnClick(activity: CameraVideoActivity2, view: View?) {
        // The download is cancelled first, then the progress strip is hidden.
        activity.playerPresenter?.cancelDownload()
        activity.hideDownloadDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Resolves the device id, builds the presenter and requests cloud banner info and cloud service status.
     */
    private fun initPresenter() {
        // The "devId" extra is used when "extra_camera_uuid" is missing or empty.
        mDevId = intent.getStringExtra("extra_camera_uuid")
        if (TextUtils.isEmpty(mDevId)) {
            mDevId = intent.getStringExtra("devId")
        }

        // A missing id becomes an empty string for the presenter, while the two cloud queries
        // receive mDevId unchanged.
        playerPresenter = CameraVideoPlayerPresenter(this, mDevId ?: "", this)
        playerPresenter?.getCloudBannerInfo(mDevId)
        playerPresenter?.queryCloudServiceStatus(mDevId)
    }

    private fun initVideoData() {
        videoBinding.ivMediaController.setOnClickListener(this)
        videoBinding.cameraStopImg.setOnClickListener(this)
        // Stays 0 when the extra is absent, until updatePlayProgress supplies a duration.
        playDuration = intent.getIntExtra("playDuration", 0)
    }

    /**
     * The target visibility is applied only when the animation ends, so during the animation the
     * view keeps its old visibility.
     */
    private fun playAni(view: View?, visibility: Int, resId: Int) {
        val animation = AnimationUtils.loadAnimation(this, resId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isAnimation = true
            }

            override fun onAnimationEnd(animation: Animation) {
                view?.visibility = visibility
                isAnimation = false
                // Cancelling and clearing the animation leaves the view at the visibility just
                // set, with no animation still attached.
                animation.cancel()
                view?.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (!isAnimation && view != null) view.startAnimation(animation)
    }

    /**
     * Playing pauses; a finished clip restarts from position 0 through startPlay; anything else
     * resumes with the stored sound choice. The !! calls expect the presenter to exist.
     */
    override fun onPlay() {
        if (playerPresenter?.isPlaying!!) {
            playerPresenter?.videoPause()
        } else if(playerPresenter?.isPlayEnd!!) {
            startPlay()
        } else {
            playerPresenter?.videoResume(playVoice)
        }
    }

    /**
     * Dragging the seek bar starts by pausing playback and showing the loading state; on release,
     * playback restarts from pos.
     */
    override fun onProgress(state: VideoPlayerController.VideoProgressState?, pos: Int) {
        if (state == VideoPlayerController.VideoProgressState.START) {
            if (playerPresenter?.isPlaying!!) {
                playerPresenter?.videoPause()
            }
            videoBinding.cameraLoadingImg.setState(1, getString(R.string.ipc_status_stream))
        } else if (state == VideoPlayerController.VideoProgressState.END) {
            // The play button stays disabled until updatePlayStateView reports PLAY.
            enableView(videoBinding.ivMediaController, false)
            playerPresenter?.videoPlay(playUrl, pos, encryptKey, playVoice)
            videoBinding.videoPlayerController.setPlayProgressTxt(pos, playDuration)
        }
    }

    override fun playError() {
        // A clip newer than two minutes is treated as still uploading rather than failed, so the
        // retry error is shown only for older clips.
        if (!showUploadingImg()) {
            videoBinding.cameraLoadingImg.setErrorState(getString(R.string.ipc_status_stream_failed), getString(R.string.ipc_panel_monitor_retry))
            // Retry goes through startPlay, so it is ignored once waitVideoToPlay has been set.
            RXClickUtils.clickView(videoBinding.cameraLoadingImg.getChildView(R.id.tv_error)) { startPlay() }
            enableDownloadView(false)
        }
    }

    override fun showDownloadDialog() {
        // Returning here keeps a download already in progress from jumping back to 0%.
        if (videoBinding.llDownloadStatus.visibility == View.VISIBLE) {
            return
        }

        showDownloadProgress(0)
        videoBinding.llDownloadStatus.visibility = View.VISIBLE
    }

    override fun showDownloadProgress(pos: Int) {
        // For example, pos 45 shows the loading label followed by ": 45%".
        videoBinding.tvDownloadProgress.text = "${getString(R.string.ipc_cloud_download_loading)}: $pos%"
    }

    override fun showShareDialog() {
        // Only one share dialog is open at a time; a repeat call while it is showing does nothing.
        if (mProgress != null && mProgress!!.isShowing) {
            return
        }

        mProgress = CameraDialogUtil.getInstance().getProgressDialog(
            this, getString(R.string.action_cancel), false, false,
            false
        ) { _, click ->
            when (click) {
                // The cancel button stops the share through the presenter, and returning true
                // reports the click as handled.
                DialogBuilder.CLICK.TYPE_CANCEL -> playerPresenter?.cancelShareVideo()
                else -> {}
            }
            true
        }
        mProgress?.show()
    }

    override fun startPlay() {
        // Playback is held back while the clip is still being generated in the cloud.
        if (waitVideoToPlay) {
            L.e("CameraPhotoActivity", "wait to cloud generate video")
            return
        }

        // Playback starts only when both the URL and the key are present; the controls below are
        // reset either way.
        if (!TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(encryptKey)) {
            videoBinding.cameraLoadingImg.setState(1, getString(R.string.ipc_status_stream))
            playerPresenter?.videoPlay(playUrl, 0, encryptKey, playVoice)
        }
        videoBinding.cameraStopImg.visibility = View.GONE
        // Play and mute stay disabled until updatePlayStateView reports playback.
        enableView(videoBinding.ivMediaController, false)
        enableView(videoBinding.ivVideoAudioMute, false)
    }

    override fun updatePlayProgress(frame: Map<String, Long>?) {
        if (frame == null) {
            return
        }

        try {
            // A missing "duration" or "progress" key throws at !!, and the catch below swallows
            // it; if duration was present, playDuration has already been updated at that point.
            // For example, {duration=60, progress=15} sets the maximum to 60 and shows 15 of 60.
            playDuration = frame["duration"]!!.toInt()
            val progress = frame["progress"]!!.toInt()
            videoBinding.videoPlayerController.setProgressMax(playDuration)
            videoBinding.videoPlayerController.setProgressBar(progress, 0)
            videoBinding.videoPlayerController.setPlayProgressTxt(progress, playDuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updatePlayStateView(state: VideoPlayerController.VideoPlayState?) {
        // Only PLAY re-enables the play button that startPlay and seeking disabled; RESUME finds
        // it enabled already.
        if (state == VideoPlayerController.VideoPlayState.PLAY) {
            enableView(videoBinding.ivMediaController, true)
        }
        if (state == VideoPlayerController.VideoPlayState.PLAY || state == VideoPlayerController.VideoPlayState.RESUME) {
            videoBinding.ivMediaController.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_media_pause
                )
            )
            videoBinding.cameraLoadingImg.setState(2, null)
            enableView(videoBinding.ivVideoAudioMute, true)
        } else {
            videoBinding.ivMediaController.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.camera_media_play
                )
            )
            enableView(videoBinding.ivVideoAudioMute, false)
        }
        // The stop overlay appears only for PAUSE, and any state report enables share and download
        // again.
        videoBinding.cameraStopImg.visibility = if (state == VideoPlayerController.VideoPlayState.PAUSE) View.VISIBLE else View.GONE
        enableDownloadView(true)
    }

    override fun cloudServiceStatus(bean: CloudStatusBean?) {
        updateCloudServiceStatus(videoBinding.ivVideoToCloud, bean)
    }

    override fun showShareProgress(pos: Int) {
        mProgress?.setProgress(pos, "")
    }

    @SensorsDataInstrumented
    public override fun onClick(v: View?) {
        onPlay()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun deleteMessage(showTipMsg: String?) {
        playerPresenter?.deleteMessage(showTipMsg)
    }

    /**
     * Toggles the top bar, the play bar and, in portrait, the cloud shortcut.
     */
    private fun showOrHideToolbar() {
        // The play bar's current visibility decides the direction; the cloud shortcut is animated
        // only in portrait, where screenChange can show it.
        val portrait = screenChangeHelper?.isPortrait()
        // Play bar visible: hide top bar, cloud shortcut and play bar; otherwise show them
        if (videoBinding.clPlayBar.visibility == View.VISIBLE) {

            playAni(binding.clTopBar, View.GONE, R.anim.camera_push_up_out)

            if (portrait == true) playAni(videoBinding.ivVideoToCloud, View.GONE, R.anim.camera_push_down_out)

            // The play bar becomes INVISIBLE rather than GONE, so it keeps its layout space while
            // hidden.
            playAni(videoBinding.clPlayBar, View.INVISIBLE, R.anim.camera_push_down_out)
        } else {

            playAni(binding.clTopBar, View.VISIBLE, R.anim.camera_push_down_in)

            if (portrait == true) playAni(videoBinding.ivVideoToCloud, View.VISIBLE, R.anim.camera_c_push_up_in)

            playAni(videoBinding.clPlayBar, View.VISIBLE, R.anim.camera_c_push_up_in)
        }
    }

    private fun resize(view: View) {
        // For message clips the stored flip setting of the device replaces the intent extra.
        var deviceFlipType = intent.getStringExtra("ipc_player_flip")
        if (isMessage) {
            deviceFlipType = FlipUtils.getDeviceFlipType(mDevId).getDpValue()
        }
        // Only a 90- or 270-degree flip stretches the container to full height; for any other
        // value, including null, the layout is left as it is.
        if (CameraFlipMode.ROTATE90.dpValue.equals(
                deviceFlipType
            ) || CameraFlipMode.ROTATE270.dpValue.equals(deviceFlipType)
        ) {
            val layoutParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The helper is updated first, so screenChange reads the new orientation.
        screenChangeHelper?.onConfigurationChanged(newConfig)
        screenChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // videoBinding is lateinit and is used by every init step below, so it must be assigned
        // first.
        videoBinding = binding.layoutVideoPanel
        videoBinding.root.visibility = View.VISIBLE
        screenChangeHelper = ScreenChangeHelper(this)

        initVideoData()
        initPresenter()
        initListener()
        val service = getCameraFloatWindowService()
        // Any camera floating window is closed while this screen plays its clip.
        service?.closeFloatWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the presenter is torn down.
        playerPresenter?.videoStop()
        playerPresenter?.onDestroy()
    }

    override fun onPageChange() {
        // Flips between landscape and portrait; any value other than landscape, including
        // unspecified, becomes landscape.
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onPause() {
        super.onPause()

        playerPresenter?.onPause()
        // Remembers that the clip was playing so that onResume can continue it with the same sound
        // choice.
        if (playerPresenter?.isPlaying!!) {
            playContinue = true
            playerPresenter?.videoPause()
        }

        screenChangeHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerPresenter?.onResume()

        if (playContinue) {
            playerPresenter?.videoResume(playVoice)
            playContinue = false
        }

        screenChangeHelper?.onResume()
    }

    /**
     * Keeps the fullscreen button, cloud shortcut and titles in sync with the current orientation.
     */
    private fun screenChange() {
        val portrait = screenChangeHelper?.isPortrait()
        if (portrait == true) {
            videoBinding.ivVideoFullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_message_fullscreen))

            // In portrait the cloud shortcut is shown only while the play bar is visible and the
            // device is not an NVR; in landscape it is always hidden.
            if (videoBinding.clPlayBar.visibility == View.VISIBLE) {
                if (!isNVRDevice(mDevId)) {
                    videoBinding.ivVideoToCloud.visibility = View.VISIBLE
                } else {
                    videoBinding.ivVideoToCloud.visibility = View.GONE
                }
            }

            binding.albumTitle.visibility = View.VISIBLE
            binding.albumSubtitle.visibility = View.VISIBLE
        } else {
            videoBinding.ivVideoFullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_message_exit_fullscreen))
            videoBinding.ivVideoToCloud.visibility = View.GONE

            binding.albumTitle.visibility = View.GONE
            binding.albumSubtitle.visibility = View.GONE
        }
    }

    /**
     * Shows upload-in-progress UI when the source clip is still being generated in the cloud.
     *
     * @return true when the panel displays the uploading placeholder instead of playback controls.
     */
    private fun showUploadingImg(): Boolean {
        // The date is in seconds and is converted to ms. For example, date 1000 and a current time
        // of 1,060,000 ms gives 60,000 ms, which is within 120,000 ms, so the clip counts as still
        // uploading; a date of 0 never does.
        val messageMediaDate = intent.getLongExtra("message_media_date", 0L)
        val messageTimeMs = messageMediaDate * 1000
        // 2 min
        if (messageMediaDate.toInt() != 0 && System.currentTimeMillis() - messageTimeMs <= 120000L) {
            waitVideoToPlay = true
            enableDownloadView(false)
            videoBinding.clVideoPullError.visibility = View.VISIBLE
            // Hiding the play bar here also stops the user from seeking a clip that cannot play
            // yet.
            playAni(videoBinding.clPlayBar, View.INVISIBLE, R.anim.camera_push_down_out)
            return true
        }
        return false
    }

    /**
     * Refreshes the audio icon whenever the SDK reports a state change.
     *
     * @param play true when voice output is active.
     */
    override fun playVoice(play: Boolean) {
        updateVideoAudioMuteStateView(play)
    }

    /**
     * Shows the mute or unmute icon for the given voice play state.
     */
    private fun updateVideoAudioMuteStateView(playState: Boolean?) {
        // null is treated as not playing, which shows the mute icon.
        if (playState == true) {
            videoBinding.ivVideoAudioMute.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_message_unmute))
        } else {
            videoBinding.ivVideoAudioMute.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_message_mute))
        }
    }

}
