/*
 * Fetches a one-shot remote list of scenes for a given long parameter. It keeps only scenes whose
 * type is manual and whose out-of-work value differs from the invalid state type.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadNormalManualListUseCaseFromRemote @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Long, List<NormalScene>?>(dispatcher) {
    /**
     * Returns null when the repository result carries no data, otherwise a list that may be empty.
     * Unlike the flow path, this filters the scene type on the client and does not de-duplicate by
     * id.
     */
    override suspend fun execute(parameters: Long): List<NormalScene>? =
        sceneRepository.getRemoteSimpleSceneAll(parameters).data?.mapNotNull {
            // takeIf yields null for a rejected scene, and mapNotNull then drops it, so this acts
            // as a filter.
            it.takeIf { scene ->
                scene.sceneType() == SceneType.SCENE_TYPE_MANUAL
                        && scene.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type
            }
        }
}
