/*
 * Returns the ids of devices usable as conditions for the given Long key, with the repository
 * doing all the work on the injected IO dispatcher.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadConditionDeviceListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, List<String>>(dispatcher) {

    /**
     * The key is passed through as is, and the repository's order and any empty list come back
     * unchanged.
     */
    override suspend fun execute(parameters: Long): List<String> {
        return deviceRepository.getConditionDeviceIdAll(parameters)
    }
}
