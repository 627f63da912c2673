/*
 * Returns the ids of devices that can serve as status conditions for the given Long key,
 * delegating to the repository on the injected IO dispatcher.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadStatusConditionDeviceListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, List<String>>(dispatcher) {

    /**
     * This calls the status-specific query, unlike LoadConditionDeviceListUseCase, which calls the
     * general one.
     */
    override suspend fun execute(parameters: Long): List<String> {
        return deviceRepository.getStatusConditionDeviceIdAll(parameters)
    }
}
