package com.calverex.smart.scene.business.eventbus

import com.calverex.smart.scene.model.constant.SceneType

/** Asks the scene list of a type (automations or tap-to-run) to scroll back to its top. */
data class ScrollToTopModel(val sceneType: SceneType? = null)
