/*
 * Lists the ids of the optional devices under a group. It takes no real input (Unit) and reduces
 * each repository item to its devId.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadDevOptionalListUnderGroupUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Unit, List<String>>(dispatcher) {

    /**
     * Only devId survives the map, so any duplicates or ordering from the repository pass through
     * as they are.
     */
    override suspend fun execute(parameters: Unit): List<String> {
        return deviceRepository.getDevOptionalListUnderGroup().map { it.devId }
    }
}
