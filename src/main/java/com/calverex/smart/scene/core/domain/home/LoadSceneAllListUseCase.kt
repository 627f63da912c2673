package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.repository.api.ExtRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The scenes of the current home that involve one device or one group, fetched from the cloud:
 * those with a condition on the device or an action that drives it (alone or in a group). The
 * parameters are the device id and the group id, either may be null; a device that is no longer
 * in the home has no scenes.
 */
class LoadSceneAllListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    private val extRepository: ExtRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<String?, String?>, List<NormalScene>>(dispatcher) {

    override suspend fun execute(parameters: Pair<String?, String?>): List<NormalScene> {
        val (deviceId, groupId) = parameters
        if (!deviceId.isNullOrEmpty()) {
            // Scenes with a condition on the device or an action on it or on a group holding it.
            return if (extRepository.getDevice(deviceId) != null) {
                sceneRepository.getSimpleSceneAllByDeviceFromRemote(null, deviceId)
            } else {
                emptyList()
            }
        }
        if (groupId.isNullOrEmpty()) {
            return emptyList()
        }
        return sceneRepository.getRemoteSimpleSceneAll(null).data.orEmpty().filter { scene ->
            scene.actions.orEmpty().any { it.entityId == groupId }
        }
    }
}
