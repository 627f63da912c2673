/*
 * Rebuilds _effectScopeParams whenever a non-null scene is collected. Preconditions and match type
 * come from the view model's current scene detail, and the previous status conditions are kept.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.ConditionMatch

import kotlinx.coroutines.flow.FlowCollector

internal class EffectScopeCollector(
    private val viewModel: NormalSceneDetailViewModel,
    ) : FlowCollector<NormalScene?> {

    override suspend fun emit(value: NormalScene?) {
        L.d("EditScene", "loadEffectScope() sceneDetail on collect: $value")
        // A null scene emits nothing, so the current params stay in place.
        if (value != null) {
            val oldEffectScope = viewModel._effectScopeParams.value
            viewModel._effectScopeParams.emit(
                EffectScopeParams().apply {
                    // These fields read _sceneDetail.value rather than the collected value, so a
                    // null detail gives null preconditions here.
                    scenePreConditions = viewModel._sceneDetail.value?.preConditions
                    statusConditionMatch = ConditionMatch.getByValue(viewModel._sceneDetail.value?.subMatchType)
                    // Status conditions are carried over from the params held before this
                    // emission.
                    statusConditions = oldEffectScope.statusConditions
                }
            )
        }
    }
}
