/*
 * Returns the ids of lock devices for the given Long key, delegating directly to the repository on
 * the injected IO dispatcher.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadLockDeviceListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, List<String>>(dispatcher) {

    /**
     * The repository's order and any empty list pass through unchanged.
     */
    override suspend fun execute(parameters: Long): List<String> {
        return deviceRepository.getLockDeviceIdAll(parameters)
    }
}
