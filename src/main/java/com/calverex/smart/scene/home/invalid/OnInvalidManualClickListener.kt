package com.calverex.smart.scene.home.invalid

import com.calverex.smart.scene.model.NormalScene

/** A tap on an invalid tap-to-run scene: opens its detail. */
interface OnInvalidManualClickListener {
    fun launchManualDetail(normalScene: NormalScene)
}
