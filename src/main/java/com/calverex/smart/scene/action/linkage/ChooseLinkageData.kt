/*
 * Holds one selectable row: its id, name, colour hex without a leading '#', scene type, and the
 * checked, switch and geo flags.
 */
package com.calverex.smart.scene.action.linkage

import com.calverex.smart.scene.model.constant.SceneType

data class ChooseLinkageData(
    val linkageColor: String,
    val linkageId: String,
    val linkageName: String,
    val checked: Boolean = false,
    val switch: Boolean = false,
    val sceneType: SceneType,
    val containGeo: Boolean = false
)
