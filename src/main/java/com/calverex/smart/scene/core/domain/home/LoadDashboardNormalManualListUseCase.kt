package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The tap-to-run scenes the home dashboard shows: the home's manual scenes that are pinned on top
 * and not invalid, each once.
 */
class LoadDashboardNormalManualListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, List<NormalScene>>(dispatcher) {

    override fun execute(parameters: Long): Flow<Result<List<NormalScene>>> =
        LoadDashboardNormalManualListMapFlow(
            sceneRepository.getSimpleSceneListByType(
                parameters,
                SceneType.SCENE_TYPE_MANUAL.type
            )
        )
}
