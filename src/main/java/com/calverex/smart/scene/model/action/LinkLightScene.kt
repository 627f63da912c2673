package com.calverex.smart.scene.model.action

/**
 * A light scene of a lighting device that a "switch light scene" action can pick (cloud bean).
 */
data class LinkLightScene(
    var id: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var devId: String? = null,
    var productId: String? = null,
)
