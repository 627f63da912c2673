package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.home.SceneUpdateModel

/**
 * A gateway scene update as the scene service's update flow reports it.
 */
typealias SceneUpdate = SceneUpdateModel
