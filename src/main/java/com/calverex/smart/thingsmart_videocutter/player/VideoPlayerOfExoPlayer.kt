package com.calverex.smart.thingsmart_videocutter.player

import android.content.Context

import com.calverex.smart.android.common.utils.L
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The cutter's preview: an ExoPlayer made by Player.kt's initPlayer for the video, shown in the screen's PlayerView
 * and looping; the cutter moves it to the chosen piece and pauses or plays it.
 */
class VideoPlayerOfExoPlayer(private val context: Context) {
    private var player: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    private var listener: Player.EventListener? = null
    private var useController = true

    /** The listener the player reports to: a playback error is logged. */
    fun initPlayer() {
        listener = object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                L.e(TAG, "playback failed: ${error.message}")
            }
        }
    }

    /** The preview shows no playback controls of its own: the clip strip under it moves the position. */
    fun setupPlayer() {
        useController = false
    }

    fun setPlayerView(view: PlayerView) {
        playerView = view
        view.useController = useController
    }

    /** A player for the video at path, bound to the view and prepared; one made before is released. */
    fun setMediaSource(path: String) {
        val view = playerView ?: return
        player?.release()
        val made = initPlayer(context, path, view, listener ?: object : Player.EventListener {})
        made.prepare()
        player = made
    }

    fun startPlayer() {
        player?.playWhenReady = true
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    fun seekToPosition(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun getPlayerCurrentPosition(): Long = player?.currentPosition ?: 0L

    fun releasePlayer() {
        player?.release()
        player = null
    }

    companion object {
        private const val TAG = "VideoPlayerOfExoPlayer"
    }
}
