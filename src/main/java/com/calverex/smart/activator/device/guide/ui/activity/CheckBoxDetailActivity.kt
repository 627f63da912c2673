/*
 * Shows a detail page for one checkbox guide item: a title, a description and an optional clip,
 * all read from intent extras that openPage writes under private keys. onCreate stretches the
 * window, then hides each text view or clip card whose value is null or empty. A clip URL ending
 * in .mp4 also becomes clickable and opens ConfigPlayVideoActivity, while the lifecycle callbacks
 * pause, resume and release the inline player.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.calverex.smart.activator.device.guide.databinding.ActivatorActivityCheckboxGuideBinding
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class CheckBoxDetailActivity : BaseActivity() {

    companion object {
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val ICON_VIDEO_URL = "iconVideoUrl"

        /**
         * Any argument may be null, and onCreate then hides the matching view. The same value 3 is
         * passed here and to BaseActivityUtils.back when the page is closed.
         */
        fun openPage(activity: Activity, title: String?, desc: String?, iconVideoUrl: String?) {
            val intent = Intent(activity, CheckBoxDetailActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(DESC, desc)
            intent.putExtra(ICON_VIDEO_URL, iconVideoUrl)
            BaseActivityUtils.startActivity(activity, intent, 3, false)
        }
    }

    private lateinit var binding: ActivatorActivityCheckboxGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityCheckboxGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window attributes are changed after the content is set and before any view is
        // filled.
        reSize()

        val title = intent.getStringExtra(TITLE)
        val desc = intent.getStringExtra(DESC)
        val iconVideoUrl = intent.getStringExtra(ICON_VIDEO_URL)

        setView(binding.tvTitle, title)
        setView(binding.tvContent, desc)

        // A null URL and an empty one both hide the whole clip card, so no empty source ever
        // reaches the player.
        if (iconVideoUrl.isNullOrEmpty()) {
            binding.cvGif.visibility = View.GONE
        } else {
            binding.cvGif.visibility = View.VISIBLE
            binding.gifPlayView.setSource(iconVideoUrl)
            // The check is case-sensitive, so a URL ending in .MP4 or in any other suffix only
            // plays inline and gets no click action.
            if (iconVideoUrl.endsWith(".mp4")) {
                // Videos open in a full-screen player with a shared-element transition
                binding.gifPlayView.setOnClickListener {
                    ConfigPlayVideoActivity.actionStart(this, iconVideoUrl, binding.gifPlayView)
                }
            }
        }

        binding.ivClose.setOnClickListener { 
            BaseActivityUtils.back(this, 3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.gifPlayView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.gifPlayView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.gifPlayView.resume()
    }

    override fun getPageName(): String {
        return "CheckBoxDetailActivity"
    }

    /**
     * Makes the window span the full width and height, anchored to the bottom, and clears the
     * decor view padding so the content reaches the screen edges.
     */
    private fun reSize() {
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }

    /**
     * Shared by title and description: null or empty hides the view entirely rather than leaving a
     * blank line, and any other value makes it visible again.
     */
    private fun setView(tv: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = value
        }
    }
}
