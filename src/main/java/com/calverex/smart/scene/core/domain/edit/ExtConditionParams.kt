/*
 * Mutable holder for a scene's name, preconditions, color, icon, room bindings and match mode,
 * with most fields starting null.
 */
package com.calverex.smart.scene.core.domain.edit

import androidx.annotation.Keep
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition

@Keep
data class ExtConditionParams(
    var sceneName: String? = null,
    var scenePreConditions: List<PreCondition>? = null,
    var displayColor: String? = null,
    var sceneIcon: String? = null,
    var showTop: Boolean? = true,
    var bindRoomIds: List<Long> = arrayListOf(),
    var conditionMatch: ConditionMatch? = ConditionMatch.MATCH_TYPE_OR
)
