/*
 * Loads every condition data point of one device and maps each to a DeviceConditionData carrying
 * that device id, running on the dispatcher passed to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.scene.core.tool.mapToDeviceConditionData
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadConditionDeviceDpListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<String, List<DeviceConditionData>>(dispatcher) {

    /**
     * This always runs the general condition query and never the status one, so it matches the
     * by-genre use case called with a non-status style.
     */
    override suspend fun execute(parameters: String): List<DeviceConditionData> {
        val deviceId = parameters
        return deviceRepository.getConditionDeviceDpAll(deviceId).map {
            it.mapToDeviceConditionData(deviceId)
        }
    }
}
