package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.ExtRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The scenes of the current home that involve one device or one group: those with a condition on
 * it or an action that drives it. The parameters are the device id and the group id, either may be
 * null; a device that is no longer in the home has no scenes.
 */
class LoadSceneAllListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    private val extRepository: ExtRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<String?, String?>, List<NormalScene>>(dispatcher) {

    override suspend fun execute(parameters: Pair<String?, String?>): List<NormalScene> {
        val (deviceId, groupId) = parameters
        val ids = mutableSetOf<String>()
        if (!deviceId.isNullOrEmpty() && extRepository.getDevice(deviceId) != null) {
            ids.add(deviceId)
        }
        if (!groupId.isNullOrEmpty()) {
            ids.add(groupId)
        }
        if (ids.isEmpty()) {
            return emptyList()
        }
        return sceneRepository.getSceneAll().filter { scene ->
            scene.conditions.orEmpty().any { it.entityId in ids } ||
                    scene.actions.orEmpty().any { it.entityId in ids }
        }
    }
}
