/*
 * Plays one album video inside a round-backed layout, drawing decoded YUV frames onto a texture
 * view and reporting playback to an outside listener. A fresh player is created and prepared on
 * each window attach and destroyed on detach, using the path of whatever MediaBean is set at
 * attach time, so setData must run before attachment for that bean to be played. The player
 * listener turns state codes into isPlaying and posts frame timestamps as progress through the
 * view's message queue. The controller image toggles play and pause and fades out while playing,
 * and the seek-bar touch methods pause and then resume playback around a seek.
 */
package com.calverex.smart.album.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ipc.yuv.monitor.YUVMonitorTextureView
import com.calverex.smart.mediaplayer.ThingMediaPlayer
import com.calverex.smart.mediaplayer.bean.ThingRunningInfo
import com.calverex.smart.mediaplayer.bean.ThingVideoFrameInfo
import com.calverex.smart.mediaplayer.callback.MediaPlayerListener
import java.nio.ByteBuffer

class AlbumRoundVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Play/pause button whose alpha doubles as a mode flag: unless it is fully opaque, a tap is
     * forwarded to this layout instead of toggling playback.
     */
    private var mgController: ImageView? = null

    private var mgVideoView: YUVMonitorTextureView? = null

    private var mCircleBg: ImageView? = null

    /**
     * Exists only between attach and detach; every use goes through ?. so calls made while
     * detached do nothing.
     */
    private var mMediaPlayer: ThingMediaPlayer? = null

    /**
     * 是否在播放
     */
    var isPlaying = false
        /**
         * Written only by the player listener on RUNNING, PAUSED and COMPLETE, so it lags behind
         * startPlay and pause calls.
         */
        private set

    /**
     * 视频时长，单位是ms
     */
    private var duration = 0

    private var mControllerViewAnimator: ViewPropertyAnimator? = null

    private var mMediaBean: MediaBean? = null

    private var onAlbumVideoViewListener: OnAlbumVideoViewListener? = null

    /**
     * 当前播放时间
     */
    private var currentPosition: Long = 0

    /**
     * Set when a seek-bar drag starts during playback and cleared when the drag ends, so playback
     * resumes only if it was running before.
     */
    private var shouldRestorePlaying = false

    companion object {
        const val TAG = "AlbumRoundVideoView_TAG"
        /**
         * Compared against ThingRunningInfo.ulError in the player listener.
         */
        private const val MEDIA_STATE_IDLE = 0x00
        private const val MEDIA_STATE_INITIALIZED = 0x01
        private const val MEDIA_STATE_PREPARING = 0x02
        private const val MEDIA_STATE_PREPARED = 0x03
        private const val MEDIA_STATE_RUNNING = 0x04
        private const val MEDIA_STATE_COMPLETE = 0x05
        private const val MEDIA_STATE_PAUSED = 0x06
    }

    init {
        // Inflation must come first because initVideoPlayer looks its child views up by id.
        inflate(getContext(), R.layout.view_camera_album_round_video, this)
        initVideoPlayer()
    }

    /**
     * The listener is unregistered before destroying, so the destroyed player's callbacks no
     * longer reach this view.
     */
    private fun destroyMediaPlayer() {
        mMediaPlayer?.unRegesiterMediaPlayerListener(mediaPlayerListener)
        mMediaPlayer?.destroyMediaPlayer()
        mMediaPlayer = null
    }

    private fun initMediaPlayer() {
        L.i(TAG, "initMediaPlayer")
        // Hidden until the first frame arrives, when onReceiveVideoFrame makes it visible again.
        mgVideoView?.visibility = View.GONE
        mMediaPlayer = ThingMediaPlayer()
        mMediaPlayer?.createMediaPlayer()
        mMediaPlayer?.regesiterMediaPlayerListener(mediaPlayerListener)
        mMediaPlayer?.setDataSource(mMediaBean?.mediaUri?.path)
        // Preparation finishes with a PREPARED state callback, which reports progress 0 of
        // duration.
        mMediaPlayer?.asyncPrepare()
    }

    /**
     * 绑定控件并设置点击事件
     */
    private fun initVideoPlayer() {
        findViewById<ImageView>(R.id.video_circle_bg)?.let { mCircleBg = it }
        mCircleBg?.setOnClickListener {
            onAlbumVideoViewListener?.onClickVideoView()
        }
        findViewById<ImageView>(R.id.mg_controller)?.let { mgController = it }
        mgController?.setOnClickListener {
            if (mgController?.alpha != 1f) {
                performClick()
                return@setOnClickListener
            }

            // The requested state is captured before the toggle because isPlaying does not change
            // until the player reports back.
            val willPlay = !isPlaying
            if (isPlaying) {
                stopVideo()
            } else {
                startVideo()
            }
            // isPlaying changes only when the player reports RUNNING or PAUSED, so the
            // requested state is passed here instead.
            onAlbumVideoViewListener?.onPlayStateChanged(willPlay)

        }

        findViewById<YUVMonitorTextureView>(R.id.mg_video_view)?.let { mgVideoView = it }
        mgVideoView?.setOnClickListener {
            onAlbumVideoViewListener?.onClickVideoView()
        }
    }

    private fun resetVideoPlayerStatus() {
        L.i(TAG, "resetVideoPlayerStatus")
        // Does nothing when no player exists, which is the case if setData runs before attachment.
        seekTo(0)
    }

    private fun seekTo(msec: Int) {
        L.i(TAG, "seekTo: $msec")
        mMediaPlayer?.seekTo(msec)
    }

    /**
     * With isPause true, any running fade is cancelled and the stop drawable is shown fully
     * opaque; otherwise the start drawable fades to alpha 0 over 400 ms, and the animator is kept
     * so a later call can cancel it.
     */
    private fun setPlayerControllerState(isPause: Boolean) {
        L.i(TAG, "setPlayerControllerState isPause:$isPause")
        if (!isPause) {
            mgController?.setBackgroundResource(R.drawable.local_album_start)
            mControllerViewAnimator = mgController?.animate()?.apply {
                alpha(0.0f)
                setDuration(400)
            }
            mControllerViewAnimator?.start()
        } else {
            mControllerViewAnimator?.cancel()
            mgController?.alpha = 1.0f
            mgController?.setBackgroundResource(R.drawable.local_album_stop)
        }
    }

    private fun startVideo() {
        // Returns only once RUNNING has been reported; before that the controller fades and
        // startPlay is called.
        if (isPlaying) {
            return
        }
        L.i(TAG, "startVideo")
        setPlayerControllerState(false)
        mMediaPlayer?.startPlay()
    }

    fun onActivityRestart() {
        L.i(TAG, "onActivityRestart: ${mMediaBean?.name}")
    }

    /**
     * Each attach builds a new player for the current mMediaBean path.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        L.i(TAG, "onAttachedToWindow: ${mMediaBean?.name}")
        initMediaPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        L.i(TAG, "onDetachedFromWindow: ${mMediaBean?.name}")
        destroyMediaPlayer()
    }

    fun onImmersionModeChanged(isImmersed: Boolean, isAnimate: Boolean) {
        L.i(TAG, "onImmersionModeChanged isImmersed:$isImmersed, isAnimate:$isAnimate")

        val alpha = if (isImmersed) {
            0.0f
        } else {
            1.0f
        }
        // The controller fades only while playing and animated; otherwise calls are ignored.
        // Example: isImmersed true fades it to alpha 0 over 300 ms, and false fades it back to 1.
        if (isAnimate && isPlaying) {
            mControllerViewAnimator?.cancel()
            mControllerViewAnimator = mgController?.animate()?.apply {
                setDuration(300)
                this.alpha(alpha)
            }
            mControllerViewAnimator?.start()
        }

    }

    fun onProgressChanged(value: Int) {
        L.i(TAG, "onProgressChanged:$value")
        // 控制进度条
        seekTo(value)
    }

    fun onStartTrackingTouch() {
        L.i(TAG, "onStartTrackingTouch")
        // 控制进度条
        setPlayerControllerState(true)
        // Pausing here lets the seek settle while stopped; the flag tells onStopTrackingTouch to
        // resume.
        if (isPlaying) {
            shouldRestorePlaying = true
            mMediaPlayer?.pause()
        }
    }

    fun onStopTrackingTouch() {
        L.i(TAG, "onStopTrackingTouch")
        // 控制进度条
        if (shouldRestorePlaying) {
            setPlayerControllerState(false)
            shouldRestorePlaying = false
            // Playback restarts 100 ms later through startVideo, while the listener is told at
            // once.
            postDelayed({
                startVideo()
            }, 100)
            onAlbumVideoViewListener?.onStartVideoWhenStopTrackingTouch()
        }
    }

    fun setData(mediaBean: MediaBean?) {
        L.i(TAG, "setData:${JSON.toJSONString(mediaBean)}")
        mMediaBean = mediaBean
        mediaBean?.let {
            // For example, a bean duration of 8000 ms is kept as 8000 and later sent as max in
            // every progress report.
            duration = it.duration.toInt()
        }
        // Pauses only if the player reports it is running, then moves the position back to 0.
        stopVideo()
        resetVideoPlayerStatus()
    }

    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        this.onAlbumVideoViewListener = listener
        L.i(TAG, "setOnAlbumVideoViewListener:${listener.hashCode()}")
    }

    /**
     * Returns unless the player has reported RUNNING; otherwise the controller is shown as stopped
     * before pausing.
     */
    fun stopVideo() {
        if (!isPlaying) {
            return
        }
        L.i(TAG, "stopVideo")
        setPlayerControllerState(true)
        mMediaPlayer?.pause()

    }


    private val mediaPlayerListener = object : MediaPlayerListener {
        override fun onReceiveRunningInfo(runningInfo: ThingRunningInfo?) {
            L.i(TAG, "onReceiveRunningInfo=======:$runningInfo")
            runningInfo?.let {
                // ulError carries the player state code, not only an error.
                when (runningInfo.ulError) {
                    MEDIA_STATE_IDLE -> {
                        L.i(TAG, "=======IDLE=======")
                    }

                    MEDIA_STATE_INITIALIZED -> {
                        L.i(TAG, "=========Init=========")
                    }

                    MEDIA_STATE_PREPARING -> {
                        L.i(TAG, "=========Preparing=========")
                    }

                    MEDIA_STATE_PREPARED -> {
                        L.i(TAG, "=========Prepared=========")

                        // Posted so the listener receives the initial progress of 0 through the
                        // view's message queue.
                        this@AlbumRoundVideoView.post {
                            onAlbumVideoViewListener?.onProgressChanged(0, duration)
                        }
                    }

                    MEDIA_STATE_RUNNING -> {
                        isPlaying = true
                        L.i(TAG, "=========Running=========")
                    }

                    MEDIA_STATE_COMPLETE -> {
                        isPlaying = false
                        L.i(TAG, "=========Complete=========")
                        // On completion the controller is shown again as fully opaque.
                        this@AlbumRoundVideoView.post {
                            setPlayerControllerState(true)
                        }
                    }

                    MEDIA_STATE_PAUSED -> {
                        isPlaying = false
                        L.i(TAG, "=========Paused=========")
                    }
                }
            }
        }

        override fun onReceiveVideoFrame(
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            videoFrameInfo: ThingVideoFrameInfo?
        ) {
            if (videoFrameInfo == null) return

            val degree = videoFrameInfo.angle_
            // The rotation is set through post, so frames that arrive before it runs may post the
            // same change again.
            if (mgVideoView?.rotation != degree) {
                L.i(
                    TAG, "isMirror:${videoFrameInfo.mirror},current angle:$degree"
                )
                mgVideoView?.post {
                    mgVideoView?.rotation = degree
                }
            }
            // The first frame after initMediaPlayer makes the texture view visible again.
            if (mgVideoView?.visibility == View.GONE) {
                mgVideoView?.post {
                    mgVideoView?.visibility = View.VISIBLE
                }
            }
            // Frame data is handed over at once; only view property changes go through post.
            mgVideoView?.updateFrameYUVData(y, u, v, videoFrameInfo.nWidth, videoFrameInfo.nHeight)

            // Example: a frame stamped 1500 after 1000 stores 1500 and posts progress 1500 of
            // duration; the post reads currentPosition when it runs, so a newer timestamp may be
            // sent, and nothing is sent if playback stopped.
            if (videoFrameInfo.timeStamp != currentPosition) {
                currentPosition = videoFrameInfo.timeStamp
                L.i(
                    TAG,
                    "currentPosition:$currentPosition, max:$duration"
                )
                this@AlbumRoundVideoView.post {
                    if (isPlaying) {
                        onAlbumVideoViewListener?.onProgressChanged(currentPosition.toInt(), duration)
                    }
                }
            }
        }
    }

    /**
     * Callbacks for the host: controller toggles, progress in milliseconds, resume after seeking,
     * and taps on the video or its background.
     */
    interface OnAlbumVideoViewListener {

        fun onPlayStateChanged(isPlaying: Boolean)

        fun onProgressChanged(progress: Int, max: Int)

        fun onStartVideoWhenStopTrackingTouch()

        fun onClickVideoView()
    }
}
