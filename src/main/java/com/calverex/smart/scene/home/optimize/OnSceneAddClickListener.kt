package com.calverex.smart.scene.home.optimize

/** The add button of an empty scene list. */
interface OnSceneAddClickListener {
    fun launchAddScene()
}
