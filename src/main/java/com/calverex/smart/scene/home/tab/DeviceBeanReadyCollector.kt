/*
 * Consumes the readiness signal from DeviceBeanReadyCallback and runs one normal data sync per
 * relation id, moving its map entry from false to true.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceBeanReadyCollector(private val viewModel: SceneHomeViewModel) :
    FlowCollector<Result.Success<Boolean>> {
    override suspend fun emit(value: Result.Success<Boolean>) {
        if (value is Result.Success) {
            val deviceBeanReadyMap = viewModel.deviceBeanReadyMap
            // Only false triggers a sync; true (already synced) and a missing key (no callback
            // yet) are both skipped.
            if (deviceBeanReadyMap[RelationUtil.getRelationId()] == false) {
                viewModel.deviceBeanReadyMap[RelationUtil.getRelationId()] = true
                viewModel.syncNormalData()
            }
        }
    }
}
