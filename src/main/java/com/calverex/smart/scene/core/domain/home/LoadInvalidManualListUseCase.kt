package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Streams the invalid tap-to-run scenes of relationId (the ones whose devices or conditions no longer
 * work), one scene per id, on every repository emission.
 */
class LoadInvalidManualListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, List<NormalScene>>(dispatcher) {

    override fun execute(parameters: Long): Flow<Result<List<NormalScene>>> =
        sceneRepository.getSimpleSceneListByType(parameters, SceneType.SCENE_TYPE_MANUAL.type)
            .map { list ->
                Result.Success(
                    list.distinctBy { it.id ?: "" }
                        .filter { it.outOfWork == SceneStatusType.SCENE_STATE_INVALID.type }
                )
            }
}
