/*
 * Reacts to scene update events by force-reloading the scene detail for the event's rule id, but
 * only when the event belongs to the current relation.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.model.home.SceneUpdateModel
import kotlinx.coroutines.flow.FlowCollector

internal class GwSceneUpdateCollector(private val viewModel: SceneHomeViewModel) :
    FlowCollector<SceneUpdateModel> {

    override suspend fun emit(value: SceneUpdateModel) {
        L.d("SceneHomeViewModel", "scene gateway migration on collect.")

        // The current relation id is a Long turned into text and compared with the event's string,
        // so events for other relations are dropped.
        if (RelationUtil.getRelationId().toString().compareTo(value.relationId) == 0) {
            // Events with an empty rule id are also skipped, since there is nothing to reload.
            if (value.ruleId.isNotEmpty()) {
                val relationId = value.relationId
                L.i(
                    "SceneHomeViewModel",
                    "relationId: $relationId gwId syncing..."
                )
                viewModel.loadSceneDetailForce(value.ruleId)
            }
        }

    }


}
