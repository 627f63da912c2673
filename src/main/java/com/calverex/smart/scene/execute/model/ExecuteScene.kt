package com.calverex.smart.scene.execute.model

import com.calverex.smart.scene.model.action.SceneAction

/**
 * What running a tap-to-run scene needs: its id, its actions, whether it runs on a gateway
 * (a new local scene with its gateway id), and whether its devices are checked first.
 */
data class ExecuteScene(
    val id: String?,
    val actions: List<SceneAction>,
    val isNewLocalScene: Boolean,
    val gwId: String?,
    val isValidateDevice: Boolean,
)
