/*
 * A LinearLayout holding a VideoView and a progress spinner plays a downloaded video at a 4:3
 * height. setSource hands the URL to VideoDownLoadManager, whose callback passes the resulting
 * path or URI to onVideoPath on the UI thread. The prepared listener then applies looping and mute
 * from the XML attributes, restores any position saved by pause and hides the spinner. If
 * setUpSeekbar runs before the first play, play starts a one-thread scheduler that copies the
 * playback position to the seek bar every 100 ms unless the user is touching it. onDestroy
 * releases the manager and shuts down the scheduler.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.VideoView
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.utils.VideoDownLoadManager
import com.calverex.smart.activator.ui.kit.utils.runOnUiThread
import com.calverex.smart.api.logger.LogUtil
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * video play
 *
 */
class VideoPlayView constructor(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int
) :
    LinearLayout(context, attrs, defStyleAttr), GifOrVideoPlayView.PlayableView {

    internal lateinit var videoView: VideoView
    private lateinit var pb: ProgressBar
    /**
     * Ensures the polling task is scheduled once, however many times play is called.
     */
    private var mIsInit = false
    private val mExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    internal var mSeekBar: SeekBar? = null
    /**
     * -1 means no saved position; otherwise it holds the milliseconds stored by pause, which the
     * prepared listener seeks back to.
     */
    private var mStopTime = -1
    internal var mIsUserTouch = false

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private var mVideoManager: VideoDownLoadManager = VideoDownLoadManager(getContext())

    init {
        View.inflate(context, R.layout.activator_video_play_view, this)
        var needLoop = true
        var needVolumn = false
        // Without attributes the video loops and stays muted.
        context?.obtainStyledAttributes(attrs, R.styleable.VideoPlayView)?.apply {
            needLoop = getBoolean(R.styleable.VideoPlayView_isLooping, true)
            needVolumn = getBoolean(R.styleable.VideoPlayView_needVolumn, false)
        }
        videoView = findViewById(R.id.videoView)
        pb = findViewById(R.id.pb)
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mp ->
            mp.isLooping = needLoop
            // The duration in milliseconds becomes the bar's max, so progress values are playback
            // positions.
            mSeekBar?.max = videoView.duration
            if (mStopTime != -1) {
                videoView.seekTo(mStopTime)
                mSeekBar?.progress = mStopTime
            }
            if (!needVolumn) {
                mp.setVolume(0f, 0f)
            }
            pb.visibility = GONE
        }

        videoView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder, format: Int, width: Int, height: Int
            ) {
                //do nothing
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                //do nothing
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The spinner reappears when the surface is lost and is hidden again by the
                // prepared listener.
                pb.visibility = VISIBLE
            }
        })

    }

    fun setOnCompletionListener(listener: MediaPlayer.() -> Unit) {
        videoView.setOnCompletionListener {
            listener(it)
        }
    }

    override fun onDestroy() {
        LogUtil.d("VideoDownLoadManager.TAG", "onDestroy  $mVideoManager")
        mVideoManager.onDestroy()
        mExecutor.shutdown()
    }

    fun isPlaying(): Boolean {
        return videoView.isPlaying
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a 1080 px width gives a height of 1080 * 3 / 4 = 810 px, whatever height
        // the parent offered.
        val height = width * 3 / 4
        // Children are measured against the derived height, and the next line replaces whatever
        // size super recorded.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    override fun pause() {
        videoView.pause()
        // Read back by the prepared listener when the video is prepared again.
        mStopTime = videoView.currentPosition
    }

    override fun play() {
        // The poller is created only if a seek bar is already attached; one attached after the
        // first play is never updated.
        if (!mIsInit) {
            if (mSeekBar != null) {
                mExecutor.scheduleAtFixedRate(
                    {
                        // The task runs on the executor thread, so the SeekBar update is posted to
                        // the UI thread.
                        runOnUiThread {
                            if (mIsUserTouch) {
                                //do nothing
                            } else {
                                mSeekBar?.progress = videoView.currentPosition
                            }
                        }
                    }, 0, 100, TimeUnit.MILLISECONDS
                )
            }
            mIsInit = true
        }
        videoView.start()
    }

    override fun resume() {
        videoView.resume()
    }

    override fun setSource(url: String) {
        // A fresh random key on each call means repeated calls register separate entries.
        mVideoManager.addParams(UUID.randomUUID().toString(), url)
        mVideoManager.downloadVideo { path, isUri -> onVideoPath(path, isUri) }
    }

    /** The guide video is ready at path (a URI or a local file path); it is handed to the player. */
    fun onVideoPath(path: String, isUri: Boolean) {
        runOnUiThread {
            // A URI starts playing at once, while a file path is only set and waits for play.
            if (isUri) {
                videoView.setVideoURI(Uri.parse(path))
                videoView.start()
            } else {
                videoView.setVideoPath(path)
            }
        }
    }

    override fun setLocalSource(url: String) {
        //do nothing
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpSeekbar(seekBar: SeekBar) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Poller updates arrive with fromUser false, so they never trigger a seek;
                // duration is -1 until the video is prepared.
                if (fromUser && videoView.duration != -1) {
                    videoView.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                //do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                //do nothing
            }
        })
        mSeekBar = seekBar
        // The listener returns false, so the SeekBar still handles the drag itself.
        seekBar.setOnTouchListener { v, motionEvent -> handleSeekbarTouch(this, v, motionEvent) }
    }

    companion object {
        /** Marks while the user's finger is on the seek bar, so polling does not fight the drag. */
        @JvmStatic
        fun handleSeekbarTouch(view: VideoPlayView, v: View?, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.mIsUserTouch = true
                }

                MotionEvent.ACTION_UP -> {
                    view.mIsUserTouch = false
                }

                else -> {
                    //do nothing
                }
            }
            // Returning false leaves the event unconsumed, so the flag only pauses polling and
            // never blocks the bar's own touch handling.
            return false
        }
    }

}
