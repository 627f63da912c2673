package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ExtRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import com.calverex.smart.sdk.bean.DeviceBean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The offline devices a scene of a home uses (the home and the scene id): the devices of its
 * device conditions and of its actions that are known and not online, each once, in scene order.
 */
class LoadOfflineDeviceUserCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    private val extRepository: ExtRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<Long, String>, List<DeviceBean>>(dispatcher) {

    override suspend fun execute(parameters: Pair<Long, String>): List<DeviceBean> {
        val scene = sceneRepository.getSimpleScene(parameters.first, parameters.second) ?: return emptyList()
        val ids = mutableListOf<String>()
        scene.conditions?.filter { it.entityType == DEVICE_CONDITION }?.mapNotNullTo(ids) { it.entityId }
        scene.actions?.mapNotNullTo(ids) { it.entityId }
        return ids.distinct()
            .mapNotNull { extRepository.getDevice(it) }
            .filter { it.isOnline != true }
    }

    private companion object {
        /** Entity type of a condition on a device's data point. */
        const val DEVICE_CONDITION = 1
    }
}
