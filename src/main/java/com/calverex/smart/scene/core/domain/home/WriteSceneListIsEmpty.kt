package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class WriteSceneListIsEmpty @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<SceneType, Boolean>, Unit>(dispatcher) {

    /**
     * Loads the whole map first, so writing it back changes only the flag for pair.first and keeps
     * the other scene types; the automation and manual lists write at once on the IO threads, so the
     * read and write are one step.
     */
    override suspend fun execute(pair: Pair<SceneType, Boolean>) = synchronized(sceneRepository) {
        val sceneListIsEmptyMap =
            sceneRepository.sceneListIsEmpty.toMutableMap()
        // Replaces or adds the flag for this type.
        sceneListIsEmptyMap[pair.first] = pair.second
        sceneRepository.sceneListIsEmpty = sceneListIsEmptyMap
    }


}
