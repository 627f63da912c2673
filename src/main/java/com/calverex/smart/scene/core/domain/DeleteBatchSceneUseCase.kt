package com.calverex.smart.scene.core.domain

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Deletes several scenes of a home at once: the parameter is the home (relation id) and the ids
 * of the scenes; the flow gives the result.
 */
class DeleteBatchSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Pair<Long, List<String>>, Boolean>(dispatcher) {

    override fun execute(parameters: Pair<Long, List<String>>): Flow<Result<Boolean>> =
        sceneRepository.deleteBatchScene(parameters.first, parameters.second)
}
