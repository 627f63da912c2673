package com.calverex.smart.scene.core.domain.manage

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Puts scenes of a home into rooms: the home, the scene ids and the room ids (both joined by
 * commas); the flow gives whether it worked.
 */
class ModifyRoomsBatchSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Triple<Long, String, String>, Boolean>(dispatcher) {

    override fun execute(parameters: Triple<Long, String, String>): Flow<Result<Boolean>> =
        sceneRepository.modifyRoomsBatchScene(parameters.first, parameters.second, parameters.third)
}
