package com.calverex.smart.scene.core.domain

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.flow.Flow

/**
 * Deletes a scene of a home in the cloud (and its local copy); the flow gives the result.
 */
class DeleteSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<DeleteSceneParam, Boolean>(dispatcher) {
    override fun execute(parameters: DeleteSceneParam): Flow<Result<Boolean>> =
        sceneRepository.deleteScene(parameters.relationId, parameters.sceneId)
}
