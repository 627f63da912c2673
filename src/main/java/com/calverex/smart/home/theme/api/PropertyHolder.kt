package com.calverex.smart.home.theme.api

import android.view.View

/**
 * Reads one property from a view and writes its themed value back.
 */
interface PropertyHolder<T> {
    fun getFromView(view: View): T?

    fun setToView(view: View, value: T?)
}
