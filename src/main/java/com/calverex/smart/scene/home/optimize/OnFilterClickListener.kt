package com.calverex.smart.scene.home.optimize

/** The filter row above a scene list: opens the filter dialog. */
interface OnFilterClickListener {
    fun launchFilter()
}
