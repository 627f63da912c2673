/*
 * Plays one audio file at a time through a MediaPlayer and reports its state, progress and
 * audio-focus loss to a single listener. startPlaying releases any previous player, prepares the
 * new one asynchronously and requests music-stream focus. Once the player is prepared, playback
 * starts and a 30 ms timer begins posting progress to the main thread. Pause, resume, stop,
 * completion and error each turn that timer on or off, so progress ticks follow playback. On stop
 * the player is reset rather than released, and it is released only at the next startPlaying.
 */
package com.calverex.smart.camera.audiomanager.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.common.utils.L
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils
import java.util.Timer
import java.util.TimerTask

class AudioPlayer(private val context: Context) : IAudioPlayer {
    var player: MediaPlayer? = null
    private var mAudioManager: AudioManager? = null
    /**
     * Forwards full and transient focus loss to the listener only while audio is playing. The
     * player itself is not paused here, so the listener decides what to do. Gain and ducking are
     * only logged.
     */
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                L.i(TAG, "AUDIOFOCUS_GAIN")
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                L.i(TAG, "AUDIOFOCUS_LOSS")
                if (isPlaying()) {
                    playStateChangeListener?.onAudioFocusLoss()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                if (isPlaying()) {
                    playStateChangeListener?.onAudioFocusLoss()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
        }
    }
    /**
     * Null whenever progress is not being monitored. A cancelled Timer cannot be rescheduled, so
     * turnOnMonitoringProgress builds a new one each time.
     */
    var progressTimer: Timer? = null
    var mainHandler = Handler(Looper.getMainLooper())

    var playStateChangeListener: PlayStateChangeListener? = null

    private fun turnOffMonitoringProgress() {
        L.i(TAG, "turnOffMonitoringProgress")
        progressTimer?.cancel()
        progressTimer = null
    }

    // Reports the playback progress on the main thread every 30 ms.
    private fun turnOnMonitoringProgress() {
        L.i(TAG, "turnOnMonitoringProgress")
        // The task runs on the timer thread and hands all its work to the main handler, so the
        // isPlaying check and the listener calls run on the main thread.
        val mTimerTask = object : TimerTask() {
            override fun run() {
                player?.let { mediaPlayer ->
                    mainHandler.post {
                        // Ticks that arrive while paused or stopped are dropped instead of
                        // reporting a stale position.
                        if (!isPlaying()) {
                            return@post
                        }
                        // Fraction of the track played: for example, 1500 ms into a 3000 ms track
                        // gives 0.5.
                        val progress = mediaPlayer.currentPosition.toFloat() / mediaPlayer.duration
                        playStateChangeListener?.onProgressChange(progress)
                        L.i(TAG, "playingProgressUpdate: $progress")
                    }
                }
            }
        }
        progressTimer = Timer()
        progressTimer?.schedule(mTimerTask, 0, 30)
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * The listener is notified before the timer stops. Exceptions from the player are only
     * printed, so callers get no failure signal.
     */
    override fun pausePlaying() {
        L.i(TAG, "pausePlaying")
        try {
            player?.pause()
            playStateChangeListener?.onPlayStateChange(false)
            turnOffMonitoringProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resumePlaying() {
        L.i(TAG, "resumePlaying")
        try {
            player?.start()
            turnOnMonitoringProgress()
            playStateChangeListener?.onPlayStateChange(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun seekTo(progress: Float) {
        // Scales the value to a percentage and truncates it, so 0.5 becomes 50 and passes, while
        // 1.2 becomes 120 and is ignored.
        if ((100 * progress).toInt() !in 0..100) {
            L.i(TAG, "progress is not between 0 and 1")
            return
        }
        player?.run {
            // For a 200000 ms track, progress 0.25 seeks to 50000 ms.
            val msec = (duration * progress).toInt()
            L.i(TAG, "seekTo: $progress, msec:$msec, duration:${duration}")
            this.seekTo(msec)
        }
    }

    override fun startPlaying(filePath: String?): Boolean {
        return startPlaying(filePath, null, null)
    }

    /**
     * Returns false only for a null or empty path or an exception during setup. True means
     * preparation has started, not that sound is playing. success runs once the player is
     * prepared, just before start. failure receives the MediaPlayer what and extra codes as
     * strings.
     */
    fun startPlaying(
        filePath: String?, success: (() -> Unit)?, failure: ((String, String) -> Unit)?
    ): Boolean {
        AfterMarketUtils.logInfo("startPlaying: ", filePath, TAG)
        if (filePath.isNullOrEmpty()) {
            return false
        }
        try {
            // Releasing first keeps at most one MediaPlayer alive across repeated calls.
            player?.release()
            player = MediaPlayer()
            player?.setDataSource(filePath)
            player?.prepareAsync()
            player?.setOnPreparedListener {
                L.i(TAG, "startPlaying prepared")
                success?.invoke()
                it.start()
                turnOnMonitoringProgress()
            }
            // The natural end of the track goes through stopPlaying, which also gives up audio
            // focus and stops the timer.
            player?.setOnCompletionListener {
                L.i(TAG, "startPlaying onComplete")
                stopPlaying()
            }
            player?.setOnErrorListener { _, what, extra ->
                L.i(TAG, "play error, what:$what, extra:$extra")
                failure?.invoke(what.toString(), extra.toString())
                turnOffMonitoringProgress()
                mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
                playStateChangeListener?.onPlayStateChange(false)
                // Returning true marks the error as handled, so the MediaPlayer does not also call
                // the completion listener.
                true
            }
            // Listeners see the playing state as soon as setup succeeds, before preparation
            // completes.
            playStateChangeListener?.onPlayStateChange(true)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // The AudioManager is fetched once and then reused, so later calls request and abandon
        // focus with the same listener object.
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        mAudioManager?.requestAudioFocus(
            onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
        return true
    }


    /**
     * Focus is abandoned before the try block, so it is released even if stop throws. Calling stop
     * and then reset returns the player to its idle state so it can be reused, or released by the
     * next startPlaying.
     */
    override fun stopPlaying() {
        L.i(TAG, "stopPlaying")
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        try {
            player?.stop()
            player?.reset()
            playStateChangeListener?.onPlayStateChange(false)
            turnOffMonitoringProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface PlayStateChangeListener {
        fun onPlayStateChange(isPlay: Boolean)
        fun onProgressChange(progress: Float)
        fun onAudioFocusLoss()
    }

    companion object {
        const val TAG = "AudioPlayer"
    }
}
