/*
 * Shows one of three lazily inflated state layouts (loading, exception, empty) as this container's
 * only child. Each show method checks whether its layout is already child 0. If not, it clears all
 * children and adds that layout, then makes it visible. Hide methods only set a layout to GONE and
 * leave it attached, so the next show of the same state reuses it in place. The constructor calls
 * showLoading, so a new view starts in the loading state.
 */
package com.calverex.smart.paneltab.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.components.e_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.panelcaller.R
import com.calverex.smart.paneltab.api.IThingPanelTabStatusView
import com.calverex.smart.paneltab.utils.panelI
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.util.NightModeUtil

/**
 * desc: PanelTab 状态视图封装
 *
 * description LoadingView、ExceptionView、EmptyView
 */
class ThingPanelTabStatusView : FrameLayout, IThingPanelTabStatusView {

    companion object {
        private const val TAG = "ThingPanelTabStatusView"
    }

    /**
     * Loading 视图
     */
    private val loadingView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.paneltab_loading_ui, this, false)
    }

    /**
     * 异常视图
     */
    private val exceptionView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.paneltab_exception_ui, this, false)
    }

    /**
     * 空视图
     */
    private val emptyView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.paneltab_empty_ui, this, false)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        showLoading()
    }


    /**
     * 用于 Loading UI 样式融合
     *
     * @return true as UIMode.DARK, or UIMode.LIGHT
     */
    private fun isAppCurrentDark(): Boolean {
        // Mode 1 counts as dark and mode 3 follows the system night setting; any other value
        // counts as light.
        return when (ThingTheme.getAppUiMode()) {
            1 -> true

            3 -> NightModeUtil.isSystemNightYesMode()

            else -> false
        }
    }

    override fun showLoading() {
        panelI(TAG, "showLoading")
        val animationView = loadingView.findViewById<View>(R.id.paneltab_animation_view)
        // This relies on the container holding a single state layout. When loading is already
        // attached, the blur background is not reapplied, so a theme change is only picked up
        // after another state has replaced it.
        if (loadingView != getChildAt(0)) {
            panelI(TAG, "remove and showLoading...")
            removeAllViews()
            animationView.setBackgroundResource(
                if (isAppCurrentDark()) R.drawable.paneltab_blur_dark
                else R.drawable.paneltab_blur_light
            )
            this.addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // This runs on every call, even when the layout was already attached, so repeated calls
        // restart the translate animation from its start.
        animationView.clearAnimation()
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.paneltab_translate_xy
        )
        animationView.startAnimation(animation)
        loadingView.visibility = View.VISIBLE
        this.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        panelI(TAG, "hideLoading")
        loadingView.findViewById<View>(R.id.paneltab_animation_view)
            .clearAnimation()
        // The layout stays attached while GONE. A later showLoading then finds it at child 0,
        // skips the re-add and just restarts the animation.
        loadingView.visibility = View.GONE
    }

    override fun showException(
        errorCode: String,
        errorMsg: String,
        retryCallback: () -> Boolean,
    ) {
        panelI(TAG, "showException")
        if (exceptionView != getChildAt(0)) {
            removeAllViews()
            // The layout was inflated with this view as parent, so it keeps the layout params from
            // its XML rather than the MATCH_PARENT params used for loading.
            this.addView(exceptionView)
        }
        exceptionView.let { layout ->
            val contentTv = layout.findViewById<TextView>(R.id.paneltab_exception_content)
            e_2.w(
                errorMsg,
                errorCode,
                contentTv
            )
            val retryTv = layout.findViewById<TextView>(R.id.paneltab_exception_button)
            // The listener is replaced on every call, so a click invokes only the most recent
            // retryCallback.
            retryTv.setOnClickListener(handleExceptionRetry(retryCallback))
            layout.visibility = View.VISIBLE
        }
    }

    /**
     * 处理重试的点击事件
     *
     * @param retryCallback invoke true if the panel exception retry, or false reload panel ui
     *
     * @return an OnClickListener
     */
    private fun handleExceptionRetry(retryCallback: () -> Boolean): View.OnClickListener {
        // A callback result of true leaves the current layout untouched. A result of false
        // switches the view back to loading. The click is tracked in both cases.
        return View.OnClickListener { view ->
            when (retryCallback()) {
                true -> Unit
                else -> showLoading()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun hideException() {
        panelI(TAG, "hideException")
        exceptionView.visibility = View.GONE
    }

    override fun showEmptyDrawable(drawable: Drawable) {
        // This uses the same single-child swap as the other states, so it discards a loading or
        // exception layout that is showing.
        if (emptyView != getChildAt(0)) {
            removeAllViews()
            this.addView(emptyView)
        }
        emptyView.let { layout ->
            val imageView = layout.findViewById<ImageView>(R.id.paneltab_empty_iv)
            imageView.setImageDrawable(drawable)
            layout.visibility = View.VISIBLE
            // The container is made visible as well as the layout, as in showLoading.
            this.visibility = View.VISIBLE
        }
    }

    override fun hideEmptyDrawable() {
        // The layout stays attached while GONE, so a later showEmptyDrawable only swaps the
        // drawable and shows it again.
        emptyView.visibility = View.GONE
    }

}
