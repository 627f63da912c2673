package com.calverex.smart.activator.ui.kit.viewutil

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows a guide step's picture or clip: an animated image (gif/webp, played by Fresco) or a
 * video (mp4, played by a VideoPlayView made on first use). Only one of the two is visible.
 * Lifecycle calls (pause, resume, onDestroy) reach the video only once one was set.
 */
class GifOrVideoPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GifOrVideoPlayView.PlayableView {

    /** What plays a source; VideoPlayView implements it for videos. */
    interface PlayableView {
        fun onDestroy()

        fun pause()

        fun play()

        fun resume()

        fun setSource(url: String)

        fun setLocalSource(url: String)
    }

    private val gifView = SimpleDraweeView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private var videoView: VideoPlayView? = null

    /** Shows gifUrl when given, otherwise plays videoUrl; both empty shows nothing. */
    fun setSource(gifUrl: String?, videoUrl: String?) {
        if (!TextUtils.isEmpty(gifUrl)) {
            startGifView(gifUrl)
        } else if (!TextUtils.isEmpty(videoUrl)) {
            startVideo(videoUrl!!)
        }
    }

    /** An .mp4 url plays as a video, any other one as an animated image. */
    override fun setSource(url: String) {
        if (url.endsWith(".mp4")) {
            startVideo(url)
        } else {
            startGifView(url)
        }
    }

    override fun setLocalSource(url: String) {
        setSource(Uri.fromFile(java.io.File(url)).toString())
    }

    fun startGifView(url: String?) {
        videoView?.visibility = GONE
        videoView?.pause()
        gifView.visibility = VISIBLE
        gifView.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(url ?: ""))
            .setAutoPlayAnimations(true)
            .setOldController(gifView.controller)
            .build()
    }

    private fun startVideo(url: String) {
        gifView.visibility = GONE
        val video = videoView ?: VideoPlayView(context, null, 0).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            videoView = it
        }
        video.visibility = VISIBLE
        video.setSource(url)
    }

    override fun play() {
        videoView?.play()
    }

    override fun pause() {
        videoView?.pause()
    }

    override fun resume() {
        videoView?.resume()
    }

    override fun onDestroy() {
        videoView?.onDestroy()
    }
}
