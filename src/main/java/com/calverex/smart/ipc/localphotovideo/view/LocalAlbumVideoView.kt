/*
 * A layout that plays one local video in a video view, with a cover image and a play/pause control
 * on top. setData stores the bean, pauses playback, resets the cover and passes the cover view to
 * a ShowVideoCoverListener to fill; setVideoURI sets the source and decides whether the control is
 * shown. startVideo fades the cover and control out and starts a 16 ms timer that reports progress
 * to OnAlbumVideoViewListener on the UI thread until playback stops. The hasUri flag, set by
 * setVideoURI, gates setPlayerViewVisibility, so the cover and control only fade once a non-null
 * uri is set.
 */
package com.calverex.smart.ipc.localphotovideo.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.LocalViewCameraAlbumVideoBinding
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import java.util.Timer
import java.util.TimerTask

class LocalAlbumVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface ShowVideoCoverListener {
        fun onShowCover(
            ig: DraweeView<GenericDraweeHierarchy>,
            mediaBean: MediaContentBean?,
            videoViewLocal: LocalAlbumVideoView
        )
    }

    companion object {
        private const val TAG = "AlbumVideoView"

        /** The video is ready: the listener hears progress 0 of its real duration. */
        @JvmStatic
        fun onMediaPrepared(view: LocalAlbumVideoView, mediaPlayer: MediaPlayer) {
            // The duration is read from the prepared player, so the listener can size its progress
            // range before playback starts.
            view.onAlbumVideoViewListener?.onProgressChanged(0, mediaPlayer.duration)
        }
    }

    private var mControllerViewAnimator: ViewPropertyAnimator? = null
    private var mUpdateTimer: Timer? = null
    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = LocalViewCameraAlbumVideoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read by onStartTrackingTouch, so a seek only fades the cover if it is still showing.
     */
    private var isVideoCoverVisible: Boolean = true

    private var hasUri = false
    private var mMediaBean: MediaContentBean? = null

    private var onAlbumVideoViewListener: OnAlbumVideoViewListener? = null

    init {
        initVideoPlayer()
    }

    fun onProgressChanged(value: Int){
        // Expected to be called between onStartTrackingTouch, which pauses playback, and
        // onStopTrackingTouch, which resumes it.
        binding.mgVideoView.seekTo(value)
    }

    fun onStartTrackingTouch(){
        if (isVideoCoverVisible){
            setPlayerViewVisibility(false)
        }
        binding.mgVideoView.pause()
    }

    fun onStopTrackingTouch(){
        // Playback resumes 100 ms after the touch ends rather than at once.
        postDelayed({
            startVideo()
        }, 100)
    }

    @SuppressLint
    private fun initVideoPlayer() {
        resetVideoPlayerStatus()
        binding.mgController.setOnClickListener {
            // While the control is faded, for example at alpha 0 during playback, a tap is passed
            // to this view's own click handling instead of toggling playback.
            if (binding.mgController.alpha != 1f){
                this.performClick()
                return@setOnClickListener
            }

            if (binding.mgVideoView.isPlaying) {
                stopVideo()
            } else {
                startVideo()
            }

            // isPlaying is read after the toggle, so the listener gets the new state.
            onAlbumVideoViewListener?.onPlayStateChanged(binding.mgVideoView.isPlaying)
        }
        binding.mgVideoView.setOnCompletionListener {
            // The progress equals the maximum, for example (5000, 5000) for a 5 s clip, so a
            // progress bar ends full before the rewind below.
            onAlbumVideoViewListener?.onProgressChanged(binding.mgVideoView.duration, binding.mgVideoView.duration)
            resetVideoPlayerStatus()
            setPlayerViewVisibility(true)
        }
        binding.mgVideoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            onMediaPrepared(this, mediaPlayer)
        }
    }

    /**
     * The Timer thread fires every 16 ms but only posts; the read happens on the UI thread, where
     * the timer cancels itself once playback has stopped.
     */
    private fun monitorProgress() {
        mUpdateTimer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        this@LocalAlbumVideoView.post {
                            if (this@LocalAlbumVideoView.isPlaying()){
                                onAlbumVideoViewListener?.onProgressChanged(
                                    binding.mgVideoView.currentPosition,
                                    binding.mgVideoView.duration
                                )
                            }else {
                                mUpdateTimer?.cancel()
                            }
                        }
                    }
                },
                0,
                16
            )
        }
    }

    /**
     * Shows the cover and the stop icon again. With a source it rewinds to 0; without one it hides
     * the control.
     */
    private fun resetVideoPlayerStatus() {
        binding.mgVideoCover.alpha = 1f
        isVideoCoverVisible = true
        binding.mgController.setBackgroundResource(R.drawable.local_album_stop)
        if (hasUri) {
            binding.mgVideoView.seekTo(0)
        } else {
            binding.mgController.visibility = View.GONE
        }
    }

    /**
     * Hiding fades the cover and control to alpha 0 over 400 ms and keeps the control animator so
     * it can be cancelled. Showing only restores the control; the cover comes back only through
     * resetVideoPlayerStatus.
     */
    private fun setPlayerViewVisibility(isVisible: Boolean) {
        if (!hasUri) {
            return
        }
        if (!isVisible) {
            isVideoCoverVisible = false
            binding.mgVideoCover.animate().alpha(0f).setDuration(400).start()
            binding.mgController.setBackgroundResource(R.drawable.local_album_start)
            mControllerViewAnimator =
                binding.mgController.animate().alpha(0f).setDuration(400).also {
                    it.start()
                }
        } else {
            mControllerViewAnimator?.cancel()
            binding.mgController.alpha = 1f
            binding.mgController.setBackgroundResource(R.drawable.local_album_stop)
        }
    }

    fun setData(
        mediaBean: MediaContentBean?,
        showVideoCoverListener: ShowVideoCoverListener?
    ) {
        this.mMediaBean = mediaBean
        // Only pauses if something is playing, so this is harmless when switching items.
        stopVideo()
        resetVideoPlayerStatus()

        showVideoCoverListener?.onShowCover(
            binding.mgVideoCover,
            mediaBean,
            this
        )
    }

    fun setVideoURI(uri: Uri?) {
        // Must run before any fade or rewind takes effect, since both check this flag.
        hasUri = uri != null
        binding.mgVideoView.setVideoURI(uri)
        if (uri != null) {
            binding.mgController.visibility = View.VISIBLE
        } else {
            binding.mgController.visibility = View.GONE
        }
    }

    fun startVideo() {
        // Returning early while playing keeps a second call from starting another progress timer.
        if (binding.mgVideoView.isPlaying) {
            return
        }
        L.d(TAG, "startVideo")
        setPlayerViewVisibility(false)
        binding.mgVideoView.start()
        monitorProgress()
    }

    fun stopVideo() {
        if (!binding.mgVideoView.isPlaying) {
            return
        }
        L.d(TAG, "stopVideo")
        setPlayerViewVisibility(true)
        binding.mgVideoView.pause()
    }

    fun onActivityRestart() {
        stopVideo()
        // Called after stopVideo because stopVideo does nothing when the video is already paused.
        setPlayerViewVisibility(true)
        resetVideoPlayerStatus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so it no longer posts progress updates to a detached view.
        mUpdateTimer?.cancel()
        mUpdateTimer = null
        resetVideoPlayerStatus()
    }

    /**
     * Only animates while playing. A paused video keeps its control visible, and immersion fades
     * it to alpha 0 over 300 ms.
     */
    fun onImmersionModeChanged(isImmersed: Boolean, isAnimate: Boolean) {
        val alpha = if (isImmersed) 0f else 1f
        if (isAnimate && this.isPlaying()){
            mControllerViewAnimator?.cancel()
            mControllerViewAnimator = binding.mgController.animate()
                .alpha(alpha)
                .setDuration(300)
            mControllerViewAnimator?.start()
        }
    }

    fun isPlaying(): Boolean = binding.mgVideoView.isPlaying

    fun setOnAlbumVideoViewListener(listener: OnAlbumVideoViewListener) {
        this.onAlbumVideoViewListener = listener
    }

    fun setVideoErrorListener(l: MediaPlayer.OnErrorListener?) {
        binding.mgVideoView.setOnErrorListener(l)
    }

    interface OnAlbumVideoViewListener {
        fun onPlayStateChanged(isPlaying: Boolean)
        fun onProgressChanged(progress: Int, max: Int)
    }
}
