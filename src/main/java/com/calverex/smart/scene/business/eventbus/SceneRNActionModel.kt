package com.calverex.smart.scene.business.eventbus

import com.calverex.smart.scene.model.device.WirelessSwitchBean

/**
 * A scene action the low-code (RN) side is told about through the event bus: what happened
 * ("createScene", "createAuto", "editAuto", "deleteAuto", "thing_panel_scene_create"), for which
 * scene or rule, the panel event action, whether the user started it, and for a Zigbee local scene
 * its wireless-switch data.
 */
data class SceneRNActionModel(
    val action: String,
    val sceneId: String?,
    val ruleId: String?,
    val eventAction: String?,
    val isUser: Boolean?,
    val wirelessSwitchBean: WirelessSwitchBean? = null,
)
