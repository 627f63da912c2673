package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.domain.MediatorUseCase
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject

/**
 * Whether the list of one scene type was empty when last loaded, as WriteSceneListIsEmpty stored
 * it (a type never stored counts as not empty). The answer is set on the LiveData at once, so
 * observe().value holds it right after execute.
 */
class LoadIsSceneListEmpty @Inject constructor(
    private val sceneRepository: SceneRepository,
) : MediatorUseCase<SceneType, Boolean>() {

    override fun execute(parameters: SceneType) {
        result.value = try {
            Result.Success(sceneRepository.sceneListIsEmpty[parameters] ?: false)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
