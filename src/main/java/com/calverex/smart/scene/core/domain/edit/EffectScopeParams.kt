/*
 * Mutable holder for a scene's preconditions, its status conditions and the match mode applied to
 * them, with every field starting null.
 */
package com.calverex.smart.scene.core.domain.edit

import androidx.annotation.Keep
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition

@Keep
data class EffectScopeParams(
    var scenePreConditions: List<PreCondition>? = null,
    var statusConditionMatch: ConditionMatch? = null,
    var statusConditions: List<SceneCondition>? = null
)
