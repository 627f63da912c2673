package com.calverex.smart.scene.model.ext

import java.io.Serializable

/**
 * How many tap-to-run scenes and automations a home may hold, and how many it holds now.
 */
data class CountLimit(
    var sceneLimit: Int = 0,
    var automationLimit: Int = 0,
    var sceneCount: Int = 0,
    var automationCount: Int = 0,
) : Serializable
