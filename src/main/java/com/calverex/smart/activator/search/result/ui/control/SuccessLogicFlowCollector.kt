/*
 * Flow collector that forwards every emitted triple of activation mode, device and extra success
 * info to the presenter's success logic, one value at a time as the flow emits them.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.sdk.bean.DeviceBean
import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector

class SuccessLogicFlowCollector(
    private val presenter: SearchDeviceListPresenter
) : FlowCollector<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>> {
    override suspend fun emit(value: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) {
        presenter.successLogic(value)
    }
}
