/*
 * Builds ExoPlayer instances that play one video URL as a progressive stream and loop it
 * endlessly. The first initPlayer attaches the player to a visible PlayerView and sets its source,
 * but neither prepares nor starts it, so the caller must call prepare() and play. The second
 * builds the player from explicitly chosen components and starts playback at once. Both register
 * the caller's listener before the source is set or prepared, and return the player for the caller
 * to control and release.
 */
package com.calverex.smart.thingsmart_videocutter.player

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.SystemClock
import com.google.android.exoplayer2.util.Util

/**
 * @description 播放器
 */
fun initPlayer(
    context: Context,
    videoUrl: String,
    playerView: PlayerView,
    listener: Player.EventListener
): SimpleExoPlayer {
    // The string is the user agent this factory uses for HTTP requests.
    val dataSourceFactory = DefaultDataSourceFactory(context, "luedong")
    val player = SimpleExoPlayer.Builder(context,DefaultRenderersFactory(context), DefaultExtractorsFactory())
        .build()

    playerView.visibility = View.VISIBLE
    playerView.player = player
    player.addListener(listener)
    // REPEAT_MODE_ALL restarts the single item from its beginning whenever it finishes.
    player.repeatMode = Player.REPEAT_MODE_ALL
    val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
    //多种视频格式支持
    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory,DefaultExtractorsFactory()).createMediaSource(mediaItem)
    // This only sets the source; the player stays idle until the caller invokes prepare().
    player.setMediaSource(mediaSource)

    return player
}

fun initPlayer(
    context: Context,
    videoUrl: String,
    listener: Player.EventListener
): SimpleExoPlayer {
    val dataSourceFactory = DefaultDataSourceFactory(context, "luedong")
    val mediaItemBuilder = MediaItem.Builder()
    // Uri.parse never returns null for a non-null string, so the assertion cannot throw here.
    mediaItemBuilder.setUri(Uri.parse(videoUrl)!!)
    val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItemBuilder.build())

    //需要跟轨相关的使用Default
    val trackSelector = DefaultTrackSelector()
    //渲染器
    val renderersFactory = DefaultRenderersFactory(context)
    //缓冲区
    val loadControl = DefaultLoadControl()
    // Player callbacks, including the listener, run on this looper: the calling thread's if it has
    // one, otherwise the main thread.
    val looper: Looper = Util.getCurrentOrMainLooper()
    val clock: SystemClock = Clock.DEFAULT as SystemClock
    //数据记录
    val analyticsCollector = AnalyticsCollector(clock)
    //获取设置的带宽信息
    val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
    //播放需要数据的生产
    val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSourceFactory(context), DefaultExtractorsFactory())

    val builder = SimpleExoPlayer.Builder(
        context,

        renderersFactory,

        //数据流解析
        DefaultExtractorsFactory()
    )
    // every setting may only be changed before the builder has created a player
    builder.setTrackSelector(trackSelector)
    builder.setMediaSourceFactory(mediaSourceFactory)
    builder.setLoadControl(loadControl)
    builder.setBandwidthMeter(bandwidthMeter)
    builder.setAnalyticsCollector(analyticsCollector)
    // true lets the player handle audio focus, pausing or lowering volume when another app takes
    // it.
    builder.setAudioAttributes(AudioAttributes.DEFAULT, true)
    builder.setClock(clock)
    builder.setLooper(looper)
    val player = builder.build()
    player.addListener(listener)
    player.repeatMode = Player.REPEAT_MODE_ALL
    // Because playWhenReady is set before prepare, playback begins as soon as enough of
    // videoSource has buffered.
    player.playWhenReady = true
    player.prepare(videoSource)
    return player
}
