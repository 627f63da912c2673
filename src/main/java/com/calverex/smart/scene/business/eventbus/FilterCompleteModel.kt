package com.calverex.smart.scene.business.eventbus

import com.calverex.smart.scene.model.constant.SceneType

/**
 * The scene list of one type (automations or tap-to-run) finished choosing its filter.
 */
data class FilterCompleteModel(val sceneType: SceneType)
