package com.calverex.smart.scene.execute.model

import com.calverex.smart.scene.model.action.SceneAction

/**
 * How one action of a tap-to-run scene went: failed (its device is removed or offline), succeeded,
 * or still running (its device hasn't reported yet).
 */
data class ActionExecuteResult(
    val action: SceneAction,
    val status: ExecuteStatus,
)
