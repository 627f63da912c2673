package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.device.ActionDeviceGroupId
import com.calverex.smart.scene.repository.api.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The devices and groups of the home (relation id) that a scene action can control, with their
 * extra information; null when the cloud gives none.
 */
class LoadActionDeviceListUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, ActionDeviceGroupId?>(dispatcher) {

    override suspend fun execute(parameters: Long): ActionDeviceGroupId? =
        deviceRepository.getActionDeviceIdAll(parameters)
}
