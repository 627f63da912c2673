package com.calverex.smart.paneltab.api

import android.graphics.drawable.Drawable

/** The loading, error and snapshot states the panel tab shows over its panel. */
interface IThingPanelTabStatusView {
    fun showLoading()

    fun hideLoading()

    /** retryCallback: true when the caller handles the retry itself, false to show loading again. */
    fun showException(errorCode: String, errorMsg: String, retryCallback: () -> Boolean)

    fun hideException()

    fun showEmptyDrawable(drawable: Drawable)

    fun hideEmptyDrawable()
}
