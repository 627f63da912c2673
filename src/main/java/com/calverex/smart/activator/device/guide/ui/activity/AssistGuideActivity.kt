/*
 * Shows a step-by-step guide as pages in a ViewPager2 with swiping turned off, so only the Back
 * and Next buttons move between pages. The launching intent supplies the guide item list and
 * optional title and button labels. An empty label falls back to a string resource. A page-change
 * callback keeps the Back button's visibility and the button labels in step with the current page.
 * Next on the last page sets RESULT_OK and leaves, while the close icon leaves without setting a
 * result. openPage packs the extras that initData reads and starts the page for a result.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.activator.core.kit.bean.GuideListItemBean
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorActivityAssistGuideBinding
import com.calverex.smart.activator.device.guide.ui.adapter.AssistGuideStepAdapter
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils
import java.io.Serializable

class AssistGuideActivity : BaseActivity() {
    private lateinit var binding: ActivatorActivityAssistGuideBinding

    /**
     * These labels are filled in by initData, which applies the fallbacks, and are read by
     * setCheckbox on every page change.
     */
    private var firstTitleText: String? = null
    private var preBtnText: String? = null
    private var nextBtnText: String? = null
    private var confirmBtnText: String? = null

    /**
     * This is assigned in initData, which onCreate runs before initAdapter and before any
     * setCheckbox call.
     */
    private lateinit var guideList: List<GuideListItemBean>

    private fun initAdapter() {
        binding.viewpager.apply {
            // Turning off user input blocks swiping, so every page change goes through the button
            // listeners.
            isUserInputEnabled = false
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
            adapter = AssistGuideStepAdapter(this@AssistGuideActivity, guideList)
            registerOnPageChangeCallback(onPageChangeCallback)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initData() {
        guideList = intent.extras?.getSerializable("guide_list") as List<GuideListItemBean>
        firstTitleText = intent.getStringExtra("first_title_tag")
        // A missing or empty label falls back to the default resource text. The same rule applies
        // to the next two labels.
        preBtnText = intent.getStringExtra("pre_btn_text").let {
            if (it.isNullOrEmpty()) getString(R.string.config_reset_go_back) else it
        }
        nextBtnText = intent.getStringExtra("next_btn_text").let {
            if (it.isNullOrEmpty()) getString(R.string.config_reset_go_next) else it
        }
        confirmBtnText = intent.getStringExtra("confirm_btn_text").let {
            if (it.isNullOrEmpty()) getString(R.string.done) else it
        }
        binding.tvTitle.text = firstTitleText
        // Sets the button state for the first page directly, before the adapter and the callback
        // are attached.
        setCheckbox(0)
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCheckbox(position)
        }
    }

    private fun initListener() {
        binding.tvNext.setOnClickListener { view ->
            val currentPosition = binding.viewpager.currentItem
            // Page indexes start at 0, so with 4 items index 3 is the last page. An empty list
            // gives a size minus one of -1, so page 0 already counts as the last page.
            if (currentPosition >= guideList.size - 1) {
                // Only this path reports RESULT_OK to the caller. The close icon leaves without
                // calling setResult, so the caller gets the default canceled result.
                setResult(Activity.RESULT_OK)
                BaseActivityUtils.back(this@AssistGuideActivity, 3)
            } else {
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvBack.setOnClickListener { view ->
            binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivClose.setOnClickListener { view ->
            BaseActivityUtils.back(this@AssistGuideActivity, 3)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun reSize() {
        // 设置Activity占满屏幕
        this.window.decorView.setPadding(0, 0, 0, 0)
        // Widens the window to match its parent in both directions and anchors it to the bottom,
        // so the guide covers the screen.
        val layoutParams = this.window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM
        this.window.attributes = layoutParams
    }

    /**
     * With 3 items, page 0 hides Back and the middle divider and shows the next label, page 1
     * shows Back with the back label and the next label, and page 2 shows the confirm label on
     * Next. On the last page the Back text is left as it was.
     */
    private fun setCheckbox(position: Int) {
        if (position == 0) {
            binding.tvBack.visibility = View.GONE
            binding.viewMiddle.visibility = View.GONE
        } else {
            binding.tvBack.visibility = View.VISIBLE
            binding.viewMiddle.visibility = View.VISIBLE
        }
        if (position >= guideList.size - 1) {
            binding.tvNext.text = confirmBtnText
        } else {
            binding.tvBack.text = preBtnText
            binding.tvNext.text = nextBtnText
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityAssistGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        reSize()
        initData()
        initAdapter()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback registered in initAdapter, so it no longer fires against this
        // activity after destruction.
        binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun getPageName(): String = AssistGuideActivity::class.java.simpleName

    companion object {
        /**
         * AssistGuideActivity
         * @param firstTitleTag 指导标题信息
         * @param preBtnText 返回按钮文案
         * @param nextBtnText 继续按钮文案
         * @param confirmBtnText 确认按钮文案
         * @param guideList 指导图列表
         */
        fun openPage(
            activity: Activity,
            firstTitleTag: String?,
            preBtnText: String?,
            nextBtnText: String?,
            confirmBtnText: String?,
            guideList: List<GuideListItemBean>,
            requestCode: Int = -1
        ) {
            val intent = Intent(activity, AssistGuideActivity::class.java)
            intent.putExtra("first_title_tag", firstTitleTag)
            intent.putExtra("pre_btn_text", preBtnText)
            intent.putExtra("next_btn_text", nextBtnText)
            intent.putExtra("confirm_btn_text", confirmBtnText)
            val bundle = Bundle().apply {
                // The list is cast to Serializable, so this throws ClassCastException when the
                // list given at runtime is not serializable.
                putSerializable("guide_list", guideList as Serializable)
            }
            intent.putExtras(bundle)
            BaseActivityUtils.startActivityForResult(
                activity,
                intent,
                requestCode,
                3,
                false
            )
        }
    }
}
