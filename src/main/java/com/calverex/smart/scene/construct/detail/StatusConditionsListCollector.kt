/*
 * Turns each non-null list of status conditions into fresh EffectScopeParams on the view model,
 * keeping earlier pre-conditions and match type where set and otherwise taking them from the
 * current scene detail.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import kotlinx.coroutines.flow.FlowCollector

internal class StatusConditionsListCollector(private val viewModel: NormalSceneDetailViewModel) : FlowCollector<List<SceneCondition>?> {
    override suspend fun emit(value: List<SceneCondition>?) {
        L.d("EditScene", "loadStatusCondition() statusConditions on collect: $value")
        // A null list emits nothing, leaving the previous params in place.
        value?.run {
            val current = viewModel._effectScopeParams.value
            viewModel._effectScopeParams.emit(
                        EffectScopeParams().apply {
                            scenePreConditions = current.scenePreConditions ?: viewModel._sceneDetail.value?.preConditions
                            // subMatchType is mapped through ConditionMatch.getByValue only when
                            // no match was already set.
                            statusConditionMatch = current.statusConditionMatch ?: ConditionMatch.getByValue(viewModel._sceneDetail.value?.subMatchType)
                            statusConditions = value
                        }
            )
        }
    }
}
