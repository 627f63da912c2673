/*
 * Plays an encrypted recorded camera video named by the launching intent, drawing it in a video
 * view that hands itself to the presenter once created. onCreate runs initVideoData, initPresenter
 * and initListener in that order, because the listener setup needs the resolved device id and the
 * presenter's sdkProvider. Taps on the play button, the status overlay and the progress controller
 * drive the presenter, which reports back through the view-interface callbacks that switch the
 * play/pause icon, loading state and progress bar. onPause pauses and remembers a running video,
 * onResume continues it, and onDestroy stops the presenter. Share and download pass the inherited
 * URL and key to the presenter, and the download dialog's cancel button cancels the download.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraIncludeVideoPanelBinding
import com.calverex.smart.ipc.messagecenter.FlipUtils
import com.calverex.smart.ipc.messagecenter.presenter.CameraVideoPlayerPresenter
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

class CameraVideoActivity : BaseCameraMediaActivity(), View.OnClickListener,
    VideoPlayerController.MediaPlayerControlImpl, ICameraVideoPlayView {

    companion object {
        const val TAG = "CameraVideoActivity"
    }

    //视频界面
    private lateinit var videoBinding: CameraIncludeVideoPanelBinding
    /**
     * Created only in initPresenter; onPlay, onProgress and onPause dereference it with !!, so
     * they rely on onCreate having run.
     */
    private var playerPresenter: CameraVideoPlayerPresenter? = null
    private var mProgress: IProgressDialog? = null
    /**
     * Set only when onPause actually paused a playing video, so onResume never restarts a video
     * the user had paused.
     */
    private var playContinue = false
    /**
     * Seeded from the intent's "playDuration" extra (0 when absent) and replaced by the reported
     * duration on each progress update; seeking uses it as the total for the progress text.
     */
    private var playDuration = 0

    /**
     * The cast assumes the created view implements IRegistorIOTCListener; a null view reaches
     * generateMonitor as null.
     */
    private val viewCallback: AbsVideoViewCallback = object : AbsVideoViewCallback() {
        public override fun onCreated(view: Any?) {
            playerPresenter?.generateMonitor(view as IRegistorIOTCListener?)
        }
    }

    /**
     * 初始化listener
     */
    private fun initListener() {
        videoBinding.videoPlayerController.visibility = View.GONE
        videoBinding.videoPlayerController.setMediaControl(this)
        videoBinding.cameraVideoView.setViewCallback(viewCallback)
        // The container height is fixed for rotated devices before the video view is created
        // inside it.
        resize(videoBinding.cameraVideoRl)
        playerPresenter?.let {
            videoBinding.cameraVideoView.createVideoView(it.sdkProvider)
        }
        // Share and download get separate listener instances, told apart only by the index passed
        // in.
        binding.albumShare.setOnClickListener(CameraVideoClickListener(this, 0))
        binding.albumDownload.setOnClickListener(CameraVideoClickListener(this, 1))
    }

    /**
     * Passes the inherited play URL and key unchanged to the presenter, then reports the click to
     * analytics tracking.
     */
    fun shareVideoOnClick(view: View?) {
        playerPresenter?.shareVideo(playUrl, encryptKey)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun downloadVideoOnClick(view: View?) {
        playerPresenter?.downloadVideo(playUrl, encryptKey)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 初始化presenter
     */
    private fun initPresenter() {
        // If "extra_camera_uuid" is missing or empty the "devId" extra is used; if both are absent
        // the presenter receives an empty string.
        mDevId = intent.getStringExtra("extra_camera_uuid")
        // 未携带extra_camera_uuid时取devId
        if (TextUtils.isEmpty(mDevId)) {
            mDevId = intent.getStringExtra("devId")
        }
        playerPresenter = CameraVideoPlayerPresenter(this, mDevId.orEmpty(), this)
    }

    private fun initVideoData() {
        // The play/pause button starts hidden; it and the status overlay both route clicks to
        // onClick and then onPlay.
        binding.ivMediaController.visibility = View.GONE
        binding.ivMediaController.setOnClickListener(this)
        videoBinding.videoStatus.setOnClickListener(this)
        playDuration = intent.getIntExtra("playDuration", 0)
    }

    /**
     * 摄像头翻转设置RelativeLayout高为match_parent
     */
    private fun resize(parentView: View) {
        // The intent's flip value applies unless isMessage is set, in which case the flip mode
        // saved for this device overrides it.
        var flip = intent.getStringExtra("ipc_player_flip")
        if (isMessage) {
            //获取保存的设备翻转模式
            flip = FlipUtils.getDeviceFlipType(mDevId).dpValue
        }
        val isRotate270 = CameraFlipMode.ROTATE270.dpValue == flip
        // Only ROTATE90 and ROTATE270 stretch the container to full height; any other or null flip
        // leaves the layout alone, and the cast requires a ConstraintLayout parent.
        if (CameraFlipMode.ROTATE90.dpValue == flip || isRotate270) {
            val lp = parentView.layoutParams as ConstraintLayout.LayoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            parentView.layoutParams = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // videoBinding must be assigned before the init calls, since each dereferences it and the
        // lateinit would throw otherwise.
        videoBinding = binding.messageVideoPanel
        videoBinding.root.visibility = View.VISIBLE
        initVideoData()
        initPresenter()
        initListener()
    }

    override fun deleteMessage(id: String?) {
        showDownloadDialog()
        videoBinding.videoStatus.postDelayed({ showDownloadProgress(30) }, 2000)
    }

    override fun showShareProgress(pos: Int) {
        TODO("Not yet implemented")
    }

    override fun hideShareDialog() {
        TODO("Not yet implemented")
    }

    override fun showShareDialog() {
        TODO("Not yet implemented")
    }

    override fun showDownloadProgress(pos: Int) {
        // Does nothing when no download dialog is showing, because mProgress is then null.
        mProgress?.setProgress(pos, "")
    }

    override fun finishPlay() {
        videoBinding.videoPlayerController.playFinish()
        // The play icon and visible overlay let the next tap reach onPlay, which restarts from the
        // beginning when the presenter reports the end.
        binding.ivMediaController.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
        videoBinding.videoStatus.visibility = View.VISIBLE
    }

    override fun playVoice(playState: Boolean) {
    }

    override fun onPageChange() {
        // Landscape flips to portrait; any other value, including unspecified, becomes landscape.
        requestedOrientation =
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun checkDevId() {
    }

    override fun cloudBanner(bean: CameraCloudBannerBean?) {
    }

    override fun cloudServiceStatus(bean: CloudStatusBean?) {
    }

    override fun hideDownloadDialog() {
        // Clearing the reference makes later progress updates no-ops and lets showDownloadDialog
        // build a fresh dialog.
        if (mProgress != null) {
            mProgress!!.dismiss()
            mProgress = null
        }
    }

    override fun updatePlayStateView(playState: VideoPlayerController.VideoPlayState?) {
        if (playState == VideoPlayerController.VideoPlayState.PLAY) {
            binding.ivMediaController.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_pause))
            videoBinding.cameraLoadingImg.setState(2, null)
        } else {
            binding.ivMediaController.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
        }
        // The overlay shows only for PAUSE, so a null state gets the play icon but no overlay.
        videoBinding.videoStatus.visibility  = if(playState == VideoPlayerController.VideoPlayState.PAUSE)
            View.VISIBLE
        else
            View.GONE
    }

    override fun playError() {
    }

    override fun updatePlayProgress(videoFrameInfo: Map<String, Long>?) {
        if (videoFrameInfo == null) {
            return
        }
        // Both keys must be present; a missing one throws from !!, and the catch logs it and skips
        // the update. For duration 60000 and progress 15000 the bar max becomes 60000 with the
        // thumb at 15000.
        try {
            playDuration = videoFrameInfo["duration"]!!.toInt()
            val nowPosition = videoFrameInfo["progress"]!!.toInt()

            videoBinding.videoPlayerController.setProgressMax(playDuration)
            videoBinding.videoPlayerController.setProgressBar(nowPosition, 0)
            videoBinding.videoPlayerController.setPlayProgressTxt(nowPosition, playDuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startPlay() {
        // Playback from position 0 starts only when both URL and key are non-empty, yet the
        // overlay is hidden in either case.
        if (!TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(encryptKey)) {
            videoBinding.cameraLoadingImg.setState(1, getString(R.string.ipc_status_stream))
            playerPresenter?.videoPlay(playUrl, 0, encryptKey)
        }
        videoBinding.videoStatus.visibility = View.GONE
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        onPlay()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onPlay() {
        // Playing pauses; stopped at the end restarts via startPlay; otherwise a mid-video pause
        // resumes where it stopped.
        if (playerPresenter!!.isPlaying) {
            playerPresenter!!.videoPause()
        } else {
            if (playerPresenter!!.isPlayEnd) {
                startPlay()
            } else {
                playerPresenter!!.videoResume()
            }
        }
    }

    override fun onProgress(
        state: VideoPlayerController.VideoProgressState?,
        progress: Int
    ) {
        // Starting a drag pauses playback and shows loading; on release the video replays from the
        // chosen progress; other states are ignored.
        if (state == VideoPlayerController.VideoProgressState.START) {
            if (playerPresenter!!.isPlaying) {
                playerPresenter!!.videoPause()
            }
            videoBinding.cameraLoadingImg.setState(1, getString(R.string.ipc_status_stream))
        } else if (state == VideoPlayerController.VideoProgressState.END) {
            playerPresenter?.videoPlay(playUrl, progress, encryptKey)
            videoBinding.videoPlayerController.setPlayProgressTxt(progress, playDuration)
        }
    }

    override fun onPause() {
        super.onPause()
        // The presenter's own onPause runs before the playing check.
        playerPresenter?.onPause()
        if (playerPresenter!!.isPlaying) {
            playContinue = true
            playerPresenter!!.videoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        playerPresenter?.onResume()
        if (playContinue) {
            playerPresenter?.videoResume()
            playContinue = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback stops before the presenter's own teardown.
        playerPresenter?.videoStop()
        playerPresenter?.onDestroy()
    }

    /**
     * 显示下载弹框
     */
    override fun showDownloadDialog() { //显示加载框
        // The click listener returns true for every button, and only TYPE_CANCEL triggers
        // cancelDownload.
        mProgress = CameraDialogUtil.getInstance()
            .getProgressDialog(
                this,
                getString(R.string.action_cancel),
                false,
                false,
                false
            ) { _, click ->
                // 取消下载
                if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
                    playerPresenter?.cancelDownload()
                }
                true
            }
        // getProgressDialog can return null, so the dialog is shown only when one was built.
        if (mProgress != null) {
            mProgress!!.show()
        }
    }
}
