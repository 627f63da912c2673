package com.calverex.smart.scene.business.eventbus

import com.calverex.smart.scene.model.constant.SceneType

/**
 * The scene list of one type (automations or tap-to-run) has its first data, so its loading
 * skeleton can go.
 */
data class HideSkeletonModel(val sceneType: SceneType)
