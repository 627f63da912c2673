package com.calverex.smart.scene.home.optimize

/** The tip above a scene list that some scenes are invalid: opens the list of invalid scenes. */
interface OnInvalidTipClickListener {
    fun launchSceneInvalidDialogActivity()
}
