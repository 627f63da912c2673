/*
 * Carries one scene-action validation request: optional actions to add and delete, plus a local
 * id, button id and action type.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum

data class ValidateSceneWithoutGatewayParam(
    val addActions: List<SceneAction>? = null,
    val deleteActions: List<SceneAction>? = null,
    val localId: String,
    val btnId: Int,
    val actionType: ValidateSceneActionEnum
)
