/*
 * Fetches all scenes for a relation id through the repository's remote call in one suspend call,
 * then keeps only automation scenes whose outOfWork is not the invalid status.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class LoadNormalAutomationListUseCaseFromRemote @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Long, List<NormalScene>?>(dispatcher) {

    override suspend fun execute(relationId: Long): List<NormalScene>? {
        // If data gives null, the safe call skips filtering and returns null rather than an empty
        // list. Here the type is checked through sceneType() on each scene, and no de-duplication
        // by id is done.
        return sceneRepository.getRemoteSimpleSceneAll(relationId).data?.filter { v -> (v.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) && (v.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type) };
    }
}
