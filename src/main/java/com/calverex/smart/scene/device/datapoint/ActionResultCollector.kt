/*
 * Passes each result of a flow of device action details to the view model as a signal to auto-show
 * the edit dialog. A succeeded result sends true and a Result.Error sends false.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector

internal class ActionResultCollector<T>(private val viewModel: ActionDatapointListViewModel): FlowCollector<Result<List<DeviceActionDetailBean>>> {
    override suspend fun emit(value: Result<List<DeviceActionDetailBean>>) {
        L.d("EditScene_ActionDatapointListViewModel", "deviceActionDataList on collect, result.javaClass ? ${value.javaClass.simpleName}.")
        if (value.succeeded) {
            viewModel.sendAutoShowEditDialogChannel(true)
        } else if (value is Result.Error) {
            viewModel.sendAutoShowEditDialogChannel(false)
        }
    }
}
