/*
 * Returns the ids of face devices for the given Long key straight from the repository, running on
 * the injected IO dispatcher.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadFaceDeviceListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, List<String>>(dispatcher) {

    /**
     * No mapping or filtering is done, so an empty repository result comes back as an empty list.
     */
    override suspend fun execute(parameters: Long): List<String> {
        return deviceRepository.getFaceDeviceIdAll(parameters)
    }
}
