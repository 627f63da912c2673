/*
 * Loads one device's data points as condition entries. The second value of the input pair picks
 * which of two repository queries runs, and each result is tagged with the device id from the
 * first value.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.scene.core.tool.mapToDeviceConditionData
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_STATUS
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadConditionDeviceDpListByGenreUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Pair<String, Int>, List<DeviceConditionData>>(dispatcher) {

    override suspend fun execute(parameters: Pair<String, Int>): List<DeviceConditionData> {
        val deviceId = parameters.first
        // Only an exact match with CONDITION_STYLE_STATUS runs the status query. Any other style
        // code, including an unknown one, falls back to the general condition list.
        val data = if (parameters.second != CONDITION_STYLE_STATUS) {
            deviceRepository.getConditionDeviceDpAll(deviceId)
        } else {
            deviceRepository.getStatusConditionDeviceDpAll(deviceId)
        }
        return data.map { it.mapToDeviceConditionData(deviceId) }
    }
}
