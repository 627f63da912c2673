/*
 * Copies facts from each emitted scene into the view model: whether it is bound to a panel,
 * whether it is the all-devices panel, whether local Zigbee editing applies, and its existing
 * actions.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.scene.business.extensions.hasZigbeeStandardInfo
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import kotlinx.coroutines.flow.FlowCollector

private class SceneDataCollector<T>(
    private val viewModel: ActionDatapointListViewModel,
    private val zigbeeDevId: String?
): FlowCollector<Result<NormalScene>> {

    override suspend fun emit(value: Result<NormalScene>) {
        // A result without data leaves every view-model field unchanged.
        value.data?.run {
            viewModel.isBoundForPanel = isAlreadyBoundPanel
            viewModel.isAllDevice = panelType == PanelType.ALL_DEVICES.ordinal
            // Reads isAllDevice set just above, so these two lines must stay in order. An
            // all-devices panel always gives false, even when zigbeeDevId is non-null.
            viewModel.isZigbeeLocalInEdit = ((isBoundForPanel && hasZigbeeStandardInfo) || zigbeeDevId != null) && !viewModel.isAllDevice
            // A null action list keeps whatever existSceneActionList already held.
            actions?.let {
                viewModel.existSceneActionList = it
            }
        }
    }
}
