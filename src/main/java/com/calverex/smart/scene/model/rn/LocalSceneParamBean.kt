package com.calverex.smart.scene.model.rn

import com.calverex.smart.scene.model.constant.PanelType
import java.io.Serializable

/**
 * Passed to the scene detail screen when a scene is created or edited from a scene panel: the
 * panel device, and whether the scene may use all devices or only those of the panel's gateway.
 */
data class LocalSceneParamBean(
    val devId: String,
    val panelType: PanelType,
) : Serializable
