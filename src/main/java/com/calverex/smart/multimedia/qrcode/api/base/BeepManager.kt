/*
 * Plays a decode-confirmation beep and an optional vibration for the capture activity. The flags
 * are read in the constructor and again by updatePrefs on each preview resume.
 * playBeepSoundAndVibrate acts only on those flags and on an existing MediaPlayer. The player
 * callbacks and close share that player under the instance lock.
 */
package com.calverex.smart.multimedia.qrcode.api.base

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import java.io.Closeable

class BeepManager(private val activity: Activity) : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, Closeable {

    private var playBeep = false
    private var vibrate = false
    private var mediaPlayer: MediaPlayer? = null
    
    init {
        updatePrefs()
    }

    /**
     * playBeep comes from shouldBeep, and vibrate is reset to false. When beeping is on and no
     * player exists yet, the volume keys are routed to the music stream.
     */
    @Synchronized
    fun updatePrefs() {
        playBeep = shouldBeep(activity)
        vibrate = false
        if (playBeep && mediaPlayer == null) {
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }

    /**
     * The sound plays only when a player exists; the vibration lasts VIBRATE_DURATION, 200 ms.
     */
    @Synchronized
    fun playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        if (vibrate) {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    /**
     * Rewinds so the next start plays from the beginning.
     */
    override fun onCompletion(mp: MediaPlayer) {
        mp.seekTo(0)
    }

    /**
     * A dead media server finishes the activity. Any other error releases the player and re-reads
     * the prefs. Returning true marks the error as handled, so MediaPlayer does not also call
     * onCompletion.
     */
    @Synchronized
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            activity.finish()
        } else {
            mp.release()
            mediaPlayer = null
            updatePrefs()
        }
        return true
    }

    /**
     * Safe to call more than once, since the player is nulled after release.
     */
    @Synchronized
    override fun close() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    companion object {
        private const val VIBRATE_DURATION = 200L

        /**
         * Ignores the context and returns false, so playBeep is false after each updatePrefs.
         */
        private fun shouldBeep(context: Context): Boolean {
            return false
        }
    }
}
