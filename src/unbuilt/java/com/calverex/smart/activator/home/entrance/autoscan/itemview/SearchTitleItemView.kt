/*
 * Drives the header row of the auto-scan list: a title text and an icon that spins while
 * searching. initView binds both views and loads the rotation animation with a linear
 * interpolator. startSearch, wait2Start and stopSearch then switch between the spinning, idle and
 * hidden states. Both text-setting states route their strings through refresh, so a highlight
 * string can be applied to the title.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.widgets.EPromotionTitleTextView

class SearchTitleItemView : AbsAutoScanItemView {

    /**
     * 标题
     */
    private lateinit var mTitle: EPromotionTitleTextView

    /**
     * 动画循环图标
     */
    private lateinit var mIcon: ImageView

    /**
     * 自动扫描动画
     */
    private lateinit var mRotateAnimation: Animation

    constructor(context: Context) : this(context, null)

    /**
     * 刷新提示信息
     */
    private fun refresh(text: String, protectText: String) {
        // An empty highlight string falls back to setting plain text; otherwise setProtectTxt
        // receives both strings.
        val cond = !TextUtils.isEmpty(protectText)
        if (cond) {
            mTitle.setProtectTxt(text, protectText)
        } else {
            mTitle.text = text
        }
    }

    override fun initView() {
        mTitle = mRootView.findViewById(R.id.tvSearchingTip)
        mIcon = mRootView.findViewById(R.id.ivSearchingIcon)
        mRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rorate_circle_progress)

        // A linear interpolator keeps the rotation speed constant through each cycle.
        val linearInterpolator = LinearInterpolator()
        mRotateAnimation.interpolator = linearInterpolator
    }

    /**
     * 开始搜索
     */
    fun startSearch() {
        mIcon.setImageResource(R.drawable.icon_searching)
        // The same Animation object is reused for every start, so the cancel calls in stopSearch
        // and wait2Start stop this running instance.
        mIcon.startAnimation(mRotateAnimation)
        val searchingTipText = getString(R.string.thing_activator_auto_search_text)
        val searchingTextHighLight = getString(R.string.thing_activator_auto_search_highlight_text)
        refresh(
            searchingTipText,
            searchingTextHighLight,
        )
    }

    /**
     * 停止搜索
     */
    fun stopSearch() {
        mRotateAnimation.cancel()
        // Hiding the view is part of stopping; startSearch does not make it visible again.
        visibility = View.GONE
    }

    /**
     * 等待搜索
     */
    fun wait2Start() {
        mIcon.setImageResource(R.drawable.icon_wait_search)
        // Cancelling before the idle text is shown stops any rotation left over from startSearch,
        // so the wait icon does not spin.
        mRotateAnimation.cancel()

        val string = getString(R.string.activator_auto_search_authority_tip)
        val secondString = getString(R.string.thing_activator_auto_search_highlight_text)

        refresh(
            string,
            secondString,
        )
    }

    override fun getType(): AutoScanScanItemType {
        return AutoScanScanItemType.SEARCH_TITLE_TYPE
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayout(): Int {
        return R.layout.activator_auto_scan_searching_title
    }
}
