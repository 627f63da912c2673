/*
 * Plays one media item's video on a TextureView through a MediaPlayer, with a still cover frame
 * laid over it and a controller image that acts as the play/pause button. The player is created
 * only in onSurfaceTextureAvailable, and only if setData has already supplied a bean with a uri.
 * It is released in onSurfaceTextureDestroyed. setData reuses a player that already exists and
 * loads the cover frame on an io thread. While playing, a Timer reports progress to the listener
 * on the UI thread about every 16 ms and cancels itself once playback stops. Seek-bar hosts should
 * call onStartTrackingTouch, then onProgressChanged, then onStopTrackingTouch, so that a pause
 * made for seeking is resumed afterwards.
 */
package com.calverex.smart.album.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.album.R
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.uispecs.component.util.UiThreadUtil
import com.calverex.smart.utils.ToastUtil
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * AlbumVideoView
 *
 * Video Surface View
 */
@Keep
class AlbumVideoView : ConstraintLayout, TextureView.SurfaceTextureListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener {

    /**
     * Surface target for the player; this view is its SurfaceTextureListener.
     */
    private var mgVideoView: TextureView? = null
    /**
     * Covers the video until playback or seeking starts, and is resized together with the video in
     * applyVideoSize.
     */
    private var mgVideoCover: SimpleDraweeView? = null
    /**
     * Its alpha doubles as state: handleControllerClick toggles playback only while it is fully
     * opaque.
     */
    private var mgController: ImageView? = null

    /**
     * Kept so a running fade can be cancelled before the alpha is forced or re-animated.
     */
    private var mControllerViewAnimator: ViewPropertyAnimator? = null

    private var onAlbumVideoViewListener: OnAlbumVideoViewListener? = null

    /**
     * Null until onSurfaceTextureAvailable and again after onSurfaceTextureDestroyed, so every use
     * is null-safe.
     */
    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Wraps the TextureView's SurfaceTexture; setData attaches it again after reset().
     */
    private var mPlaySurface: Surface? = null

    /**
     * A new Timer is made on each startVideo; pollProgress cancels it on the first tick after
     * playback stops.
     */
    private var mUpdateTimer: Timer? = null

    /**
     * Set only when onStartTrackingTouch paused active playback, so onStopTrackingTouch resumes
     * only in that case.
     */
    private var shouldRestorePlaying = false

    /**
     * Supplies the uri; while it is null, applyVideoSize returns early and the surface callback
     * creates no player.
     */
    private var mMediaBean: MediaBean? = null

    // Video cover display status
    private var isVideoCoverVisible = true

    /**
     * Every constructor inflates the layout before initVideoPlayer, because the findViewById calls
     * there need the children to exist.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_camera_album_video, this)
        initVideoPlayer()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
            context, attributeSet
    ) {
        inflate(context, R.layout.view_camera_album_video, this)
        initVideoPlayer()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
            context, attributeSet, defStyle
    ) {
        inflate(context, R.layout.view_camera_album_video, this)
        initVideoPlayer()
    }

    @SuppressLint("Range")
    private fun initVideoPlayer() {
        mgVideoCover = findViewById(R.id.mg_video_cover)
        resetVideoPlayerStatus()

        mgController = findViewById(R.id.mg_controller)
        mgController?.setOnClickListener { handleControllerClick(it) }

        mgVideoView = findViewById(R.id.mg_video_view)
        mgVideoView?.surfaceTextureListener = this
    }

    /**
     * A tap while the controller is faded or partly faded (alpha not exactly 1) goes to this
     * view's own click handling instead of toggling playback.
     */
    private fun handleControllerClick(v: View) {
        if (mgController?.alpha != 1.0f) {
            performClick()
            return
        }

        if (isPlaying) {
            stopVideo()
        } else {
            startVideo()
        }

        // isPlaying is read again from the player, so the listener gets the state after the
        // toggle.
        onAlbumVideoViewListener?.onPlayStateChanged(isPlaying)
    }

    /**
     * TimerTask runs on the timer's thread, and post moves each poll onto the UI thread; 0 ms
     * delay, then every 16 ms.
     */
    private fun monitorProgress() {
        mUpdateTimer = Timer()
        mUpdateTimer?.schedule(object : TimerTask() {
            override fun run() {
                post { pollProgress() }
            }
        }, 0, 16L)
    }

    /**
     * Fits the video inside this view and keeps its aspect. Example: a 1080x1920 view and a
     * 1920x1080 video give ratio 0.5625, which is at most 1.78, so the size is 1080x607. A
     * 1080x2400 video gives 2.22, so the size is 864x1920. The cast requires the TextureView's
     * layout params to be FrameLayout.LayoutParams.
     */
    private fun applyVideoSize(videoHeight: Int, videoWidth: Int) {
        mMediaBean ?: return

        val flp = mgVideoView?.layoutParams as FrameLayout.LayoutParams
        val scaleRatio = videoHeight.toFloat() / videoWidth
        val viewAspectRatio = height.toFloat() / width

        var videoViewWidth = 0
        var videoViewHeight = 0

        if (scaleRatio > viewAspectRatio) {
            videoViewHeight = height
            videoViewWidth = (videoWidth.toFloat() / videoHeight * videoViewHeight).toInt()
        } else {
            videoViewWidth = width
            videoViewHeight = (videoViewWidth.toFloat() * scaleRatio).toInt()
        }

        flp.width = videoViewWidth
        flp.height = videoViewHeight
        mgVideoView?.layoutParams = flp

        // Update video cover view size
        val mgVideoCoverLp = mgVideoCover?.layoutParams
        mgVideoCoverLp?.width = videoViewWidth
        mgVideoCoverLp?.height = videoViewHeight
        mgVideoCover?.layoutParams = mgVideoCoverLp
    }

    /**
     * Stops playback and shows the rewound cover first. With a null bean or uri, nothing more
     * happens. prepare() runs synchronously on the calling thread, and only an IOException is
     * caught here.
     */
    fun setData(bean: MediaBean?) {
        mMediaBean = bean

        // Reset status
        stopVideo()
        resetVideoPlayerStatus()

        mMediaBean?.mediaUri?.let { uri ->
            try {
                mMediaPlayer?.reset()
                mMediaPlayer?.setDataSource(context, uri)
                mMediaPlayer?.setSurface(mPlaySurface)
                mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mMediaPlayer?.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Read video cover frame in thread pool
            ThreadEnv.io()
                    .execute { loadCoverFrame(uri) }
        }
    }

    /**
     * Shows the cover at once and rewinds to the start.
     */
    private fun resetVideoPlayerStatus() {
        setVideoCoverVisibility(true)
        seekTo(0)
    }

    /**
     * From API 26, seeks to the closest frame rather than a sync frame; older versions use the
     * int-millisecond overload.
     */
    private fun seekTo(msec: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mMediaPlayer?.seekTo(msec.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            mMediaPlayer?.seekTo(msec)
        }
    }

    /**
     * Runs on an io thread and takes the frame nearest to time 0, which may be null. Any exception
     * is only printed, and the retriever is released in every case.
     */
    private fun loadCoverFrame(dataSource: Uri) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, dataSource)
            val bitmap: Bitmap? = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            UiThreadUtil.runOnUiThread { showCoverFrame(bitmap) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
    }

    private fun showCoverFrame(bitmap: Bitmap?) {
        val bd = BitmapDrawable(resources, bitmap)
        mgVideoCover?.setImageDrawable(bd)
    }

    /**
     * true forces the controller opaque with local_album_stop, cancelling any fade first so the
     * fade cannot override it. false sets local_album_start and fades to 0 over 400 ms.
     */
    private fun setPlayerControllerState(isPause: Boolean) {
        if (!isPause) {
            mgController?.setBackgroundResource(R.drawable.local_album_start)
            mControllerViewAnimator = mgController?.animate()?.alpha(0.0f)?.setDuration(400L)
            mControllerViewAnimator?.start()
        } else {
            mControllerViewAnimator?.cancel()
            mgController?.alpha = 1.0f
            mgController?.setBackgroundResource(R.drawable.local_album_stop)
        }
    }

    /**
     * The flag lets callers skip hiding an already hidden cover. Hiding fades over 400 ms; showing
     * is instant.
     */
    private fun setVideoCoverVisibility(isVisible: Boolean) {
        isVideoCoverVisible = isVisible
        if (isVisible) {
            mgVideoCover?.alpha = 1.0f
        } else {
            mgVideoCover?.animate()?.alpha(0.0f)?.setDuration(400L)?.start()
        }
    }

    /**
     * Does nothing while playing, which keeps a second progress Timer from starting.
     */
    fun startVideo() {
        if (isPlaying) return
        L.d(TAG, "startVideo")

        setVideoCoverVisibility(false)
        setPlayerControllerState(false)
        mMediaPlayer?.start()

        monitorProgress()
    }

    /**
     * The Timer is not cancelled here; pollProgress cancels it on its next tick because isPlaying
     * is then false.
     */
    fun stopVideo() {
        if (!isPlaying) return
        L.d(TAG, "stopVideo")

        setPlayerControllerState(true)

        if (isPlaying) {
            mMediaPlayer?.pause()
        }
    }

    private fun startVideoAfterSeek() {
        startVideo()
    }

    /**
     * False when no player exists.
     */
    val isPlaying: Boolean
        get() = mMediaPlayer != null && mMediaPlayer!!.isPlaying

    /**
     * The controller is forced opaque here because stopVideo skips that step when nothing is
     * playing.
     */
    fun onActivityRestart() {
        stopVideo()
        setPlayerControllerState(true)
        resetVideoPlayerStatus()
    }

    /**
     * Only restores the cover and start position; the player itself is released in
     * onSurfaceTextureDestroyed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        resetVideoPlayerStatus()
    }

    /**
     * progress is a position in milliseconds, passed straight to seekTo.
     */
    fun onProgressChanged(progress: Int) {
        // Hide cover view
        if (isVideoCoverVisible) {
            setVideoCoverVisibility(false)
        }

        // Jump to the specified position
        seekTo(progress)
    }

    /**
     * Shows the paused controller and hides the cover so the seek preview is visible. It pauses
     * only if playing and remembers that it did.
     */
    fun onStartTrackingTouch() {
        setPlayerControllerState(true)

        // Hide cover view
        if (isVideoCoverVisible) {
            setVideoCoverVisibility(false)
        }

        if (isPlaying) {
            shouldRestorePlaying = true
            mMediaPlayer?.pause()
        }
    }

    /**
     * Without an earlier pause by onStartTrackingTouch, playback stays stopped.
     */
    fun onStopTrackingTouch() {
        // Play or pause controller
        if (shouldRestorePlaying) {
            setPlayerControllerState(false)
            shouldRestorePlaying = false

            // Delay start video
            postDelayed({ startVideoAfterSeek() }, 100)
            onAlbumVideoViewListener?.onStartVideoWhenStopTrackingTouch()
        }
    }

    /**
     * Changes the controller alpha only when animation is enabled and video is playing; otherwise
     * the alpha is left as it was.
     */
    fun onImmersionModeChanged(isInImmersionMode: Boolean, isAnimationEnabled: Boolean) {
        val alpha = if (isInImmersionMode) 0.0f else 1.0f

        if (isAnimationEnabled && isPlaying) {
            mControllerViewAnimator?.cancel()
            mControllerViewAnimator = mgController?.animate()?.alpha(alpha)?.setDuration(300L)
            mControllerViewAnimator?.start()
        }
    }

    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        onAlbumVideoViewListener = listener
    }

    /**
     * Cancelling here is what ends the Timer started by startVideo. Both values are in
     * milliseconds.
     */
    private fun pollProgress() {
        if (!isPlaying) {
            mUpdateTimer?.cancel()
            return
        }

        val mediaPlayer = mMediaPlayer ?: return
        onAlbumVideoViewListener?.onProgressChanged(mediaPlayer.currentPosition, mediaPlayer.duration)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
    }

    /**
     * Rewinds, shows the cover and makes the controller opaque; the Timer stops on its next poll.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        resetVideoPlayerStatus()
        setPlayerControllerState(true)
    }

    /**
     * Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        L.e(TAG, "Error ($what,$extra)")

        ToastUtil.showToast(
                context,
                String.format(
                        context.resources.getString(R.string.ipc_errmsg_play_error),
                        what.toString()
                )
        )
        return true
    }

    /**
     * Reports position 0 with the duration, so a seek bar can set its maximum before playback.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.let {
            onAlbumVideoViewListener?.onProgressChanged(0, it.duration)
        }
    }

    /**
     * The surface is stored even when no bean is set yet; in that case the early return leaves the
     * player null.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val playSurface = Surface(surfaceTexture).also { mPlaySurface = it }

        try {
            val mediaUri = mMediaBean?.mediaUri ?: return

            mMediaPlayer = MediaPlayer()
            mMediaPlayer?.setOnBufferingUpdateListener(this)
            mMediaPlayer?.setOnCompletionListener(this)
            mMediaPlayer?.setOnPreparedListener(this)
            mMediaPlayer?.setOnVideoSizeChangedListener(this)
            mMediaPlayer?.setOnErrorListener(this)

            mMediaPlayer?.setDataSource(context, mediaUri)

            mMediaPlayer?.setSurface(playSurface)
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer?.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after the player and
     * Surface are freed.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        mMediaPlayer?.release()
        mMediaPlayer = null
        mPlaySurface?.release()
        mPlaySurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }

    /**
     * Posted so the view's own width and height are read on the UI thread; the arguments are
     * passed in applyVideoSize's height, width order.
     */
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        mgVideoView?.post { applyVideoSize(height, width) }
    }

    interface OnAlbumVideoViewListener {
        fun onPlayStateChanged(isPlaying: Boolean)
        fun onProgressChanged(value: Int, max: Int)
        fun onStartVideoWhenStopTrackingTouch()
    }

    companion object {
        const val PLAY_ERROR_CODE_OUT_OFF_SIZE = "100"
        private const val TAG = "AlbumVideoView"
    }
}
