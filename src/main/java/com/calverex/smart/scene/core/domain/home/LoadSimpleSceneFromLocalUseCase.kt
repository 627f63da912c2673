/*
 * Reads a NormalScene from the repository's local lookup, keyed by a Long and a String, and passes
 * the injected IO dispatcher to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSimpleSceneFromLocalUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<Long, String>, NormalScene?>(dispatcher) {

    /**
     * The pair's first value becomes the Long argument and its second the String argument, and a
     * null from the repository is returned as is.
     */
    override suspend fun execute(pair: Pair<Long, String>): NormalScene? {
        return sceneRepository.getSimpleSceneFromLocal(pair.first, pair.second)
    }
}
