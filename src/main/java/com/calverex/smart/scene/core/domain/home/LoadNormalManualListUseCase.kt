/*
 * Loads the manual scenes for a given long parameter. The repository's list for that parameter and
 * the manual scene type is wrapped in LoadNormalManualListFlow, which de-duplicates and filters
 * each emission. The IO-qualified dispatcher is handed to the FlowUseCase base.
 */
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

class LoadNormalManualListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, List<NormalScene>>(dispatcher) {
    /**
     * The repository call happens when execute runs, but its flow is collected only when the
     * returned flow is collected. This code wraps values only in Success.
     */
    override fun execute(parameters: Long): Flow<Result<List<NormalScene>>> =
        LoadNormalManualListFlow(
            sceneRepository.getSimpleSceneListByType(
                parameters,
                SceneType.SCENE_TYPE_MANUAL.type
            )
        )
}
