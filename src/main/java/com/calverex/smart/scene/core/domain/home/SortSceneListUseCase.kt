/*
 * Forwards a request to reorder scenes to the scene repository and returns the repository's
 * Boolean result unchanged.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SortSceneListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<SortScenesParam, Boolean>(dispatcher) {
    override suspend fun execute(param: SortScenesParam): Boolean {
        // Passes relationId and sceneIds positionally, so the repository gets the list order
        // exactly as the caller built it; no validation or empty-list check happens here.
        return sceneRepository.sortSceneList(
            param.relationId,
            param.sceneIds
        )
    }
}
