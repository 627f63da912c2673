/*
 * Base for pop-ups that take a completion callback: show stores it, then displays the view or, if
 * isCanShow is false, completes at once.
 */
package com.calverex.smart.home

import com.calverex.smart.common.ktx.runOnUiThread

abstract class BasePopView(
    private val category: Int,
    private val priority: Int = 0
) :
    IPopView {

    private var callback: (() -> Unit)? = null

    override fun category(): Int {
        return category
    }

    override fun priority(): Int {
        return priority
    }

    final override fun show(callback: () -> Unit) {
        this.callback = callback
        if (!isCanShow()) {
            hideView()
            return
        }
        showView()
    }

    abstract fun showView()

    /**
     * Runs the stored callback on the UI thread and clears it, so it fires at most once per show.
     */
    fun hideView() {
        runOnUiThread {
            callback?.invoke()
            callback = null
        }
    }

    override fun isCanShow() = true

    override fun order() = IPopView.DefaultImpls.order(this)

    override fun isInterruptType() = IPopView.DefaultImpls.isInterruptType(this)

    override fun isInterruptEndStepPopView() = IPopView.DefaultImpls.isInterruptEndStepPopView(this)
}
