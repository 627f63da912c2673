package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Base of the auto-scan screen's item views. The layout from getLayout is inflated into this view
 * as mRootView. initView runs once the view is fully constructed (after inflation from XML, or on
 * first attach when built in code), so subclasses may use their own fields there.
 */
abstract class AbsAutoScanItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val mRootView: View = LayoutInflater.from(context).inflate(getLayout(), this, true)

    private var isViewInitialized = false

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun initView()

    abstract fun getType(): AutoScanScanItemType

    override fun onFinishInflate() {
        super.onFinishInflate()
        ensureViewInitialized()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureViewInitialized()
    }

    private fun ensureViewInitialized() {
        if (!isViewInitialized) {
            isViewInitialized = true
            initView()
        }
    }
}
