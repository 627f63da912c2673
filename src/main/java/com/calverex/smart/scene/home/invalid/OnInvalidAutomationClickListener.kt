package com.calverex.smart.scene.home.invalid

/** A tap on an invalid automation: opens its detail. */
interface OnInvalidAutomationClickListener {
    fun launchAutomationDetail(sceneId: String)
}
