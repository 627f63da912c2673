/*
 * Plays one video full screen with a seek bar, a play/pause button and a close button. actionStart
 * opens it with a shared-element transition from the tapped view and passes the URL as the only
 * extra. initWidget links the seek bar to the player, sets the source, starts playback and wires
 * the buttons. The play/pause icon swaps between two tinted drawables as the state changes, and
 * each resume may show a low-volume toast.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.base.HBaseActivity
import com.calverex.smart.activator.device.guide.ui.adapter.DefaultPadStyleAdapter
import com.calverex.smart.activator.device.guide.ui.view.viewutil.VoiceVolumnWrapper
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.viewutil.VideoPlayView
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.DrawableUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.PadStyleAdapter

class ConfigPlayVideoActivity : HBaseActivity<BasePresenter>() {

    private var ivClose: ImageView? = null
    private var ivPlayOrStop: ImageView? = null
    private var videoPlayView: VideoPlayView? = null
    private var mSeekBar: SeekBar? = null
    /**
     * Lazy, so the drawable is loaded on first use with the created activity as its context; the
     * !! throws if the resource cannot be loaded.
     */
    private val configPause: Drawable by lazy {
        DrawableUtils.tintDrawable(
            ContextCompat.getDrawable(this, R.drawable.config_pause)!!,
            ThingTheme.M1().n1
        )
    }
    private val configPlay: Drawable by lazy {
        DrawableUtils.tintDrawable(
            ContextCompat.getDrawable(this, R.drawable.config_play)!!,
            ThingTheme.M1().n1
        )
    }
    private var voiceVolumnWrapper: VoiceVolumnWrapper? = null

    companion object {
        const val VIDEO_URL = "video_url"

        fun actionStart(activity: Activity?, url: String, view: View) {
            // With a null activity nothing starts and no error is raised.
            if (activity != null) {
                // The pair links the tapped view to the view in the new layout whose transition
                // name is "share", so it animates between the two pages.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(view, "share")
                )
                activity.startActivity(
                    Intent(activity, ConfigPlayVideoActivity::class.java).putExtra(
                        VIDEO_URL,
                        url
                    ),
                    options.toBundle()
                )
            }
        }
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        // In split mode no pad style adapter is supplied; otherwise the default pad style is used.
        return if (ActivatorLargeScreenWrapper.isSplitMode(this)) {
            null
        } else {
            DefaultPadStyleAdapter()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_activity_play_video
    }

    override fun initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, Color.TRANSPARENT, true, false)
    }

    override fun initWidget() {
        super.initWidget()
        videoPlayView = findViewById(R.id.videoPlayView)
        mSeekBar = findViewById(R.id.mSeekBar)
        ivClose = findViewById(R.id.ivClose)
        ivPlayOrStop = findViewById(R.id.ivPlayOrStop)
        // The seek bar is attached before the source is set and playback starts; the !! throws if
        // the layout has no mSeekBar, and a missing extra gives an empty source.
        videoPlayView?.setUpSeekbar(mSeekBar!!)
        videoPlayView?.setSource(intent?.getStringExtra(VIDEO_URL)?:"")
        videoPlayView?.play()

        ivClose?.setOnClickListener {
            finish()
        }

        ivPlayOrStop?.setOnClickListener {
            checkPlayBtn()
        }

        // When the clip ends, the player is paused and the icon switches to configPause, so the
        // next tap calls play again through checkPlayBtn.
        videoPlayView?.setOnCompletionListener {
            ivPlayOrStop?.setImageDrawable(configPause)
            videoPlayView?.pause()
        }

        // Created only once; any later call to initWidget keeps the existing wrapper.
        if (null == voiceVolumnWrapper) {
            voiceVolumnWrapper = VoiceVolumnWrapper(this)
        }
    }

    private fun checkPlayBtn() {
        // Toggles on the current state: a playing video is paused and shows configPause, and a
        // stopped one plays and shows configPlay.
        if (videoPlayView!!.isPlaying()) {
            ivPlayOrStop?.setImageDrawable(configPause)
            videoPlayView?.pause()
        } else {
            ivPlayOrStop?.setImageDrawable(configPlay)
            videoPlayView?.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayView?.play()
        checkPlayBtn()
        // Runs on every resume, so the low-volume tip can appear again each time the page returns
        // to the foreground.
        if(voiceVolumnWrapper?.isCurrentLowMusicVolumn() == true) {
            showtLowMusicVolumnToast()
        }
    }

    private fun showtLowMusicVolumnToast() {
        // The toast sits at the top, pushed down by a tenth of the screen height; on a screen 2400
        // px tall that is 240 px. Its view is restyled on the assumption that it is a FrameLayout
        // whose first child is the message TextView.
        val toast = ThingToast.makeToast(
            this@ConfigPlayVideoActivity, getText(R.string.config_play_video_volumn_tip).toString(), Toast.LENGTH_LONG, Gravity.TOP, 0, resources.displayMetrics.heightPixels / 10)
        val layout: FrameLayout = toast?.view as FrameLayout
        layout.setBackgroundResource(R.drawable.item_background_edit_background)
        val tv: TextView = layout.getChildAt(0) as TextView
        tv.setTextColor(Color.BLACK)
        toast?.setGravity(Gravity.TOP, 0, resources.displayMetrics.heightPixels / 10)
        toast?.show()
    }
}
