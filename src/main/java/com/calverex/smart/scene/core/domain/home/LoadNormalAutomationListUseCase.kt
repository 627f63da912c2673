/*
 * Streams the automation scenes for one relation id, mapping each list the repository flow emits
 * into a Result. Each list has its size logged, is reduced to one scene per id, and loses scenes
 * whose outOfWork equals the invalid status before being wrapped in Result.Success.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LoadNormalAutomationListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, List<NormalScene>>(dispatcher) {

    override fun execute(relationId: Long): Flow<Result<List<NormalScene>>> {
        return sceneRepository.getSimpleSceneListByType(relationId, SceneType.SCENE_TYPE_AUTOMATION.type)
            .map { l ->
                L
                    .d("LoadNormalAutomationListUseCase", "getAutomationAll ok. size: " + l.size);
                // Keep the first scene for each id, in list order
                val distinctList = l.distinctBy { v -> v.id ?: "" };
                // The invalid filter runs after de-duplication, so an id whose first entry is
                // invalid is dropped entirely: [a(invalid), a(valid)] yields an empty list.
                return@map Result.Success(distinctList.filter { v -> v.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type });
            }
    }
}
