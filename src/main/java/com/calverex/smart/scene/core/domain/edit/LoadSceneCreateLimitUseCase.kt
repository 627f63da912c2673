/*
 * Checks, for the given id, whether the automation and scene creation limits are reached. It uses
 * the limits and counts returned by the scene repository.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSceneCreateLimitUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Long, Pair<Boolean, Boolean>>(dispatcher) {

    // First: automation limit reached, second: scene limit reached
    override suspend fun execute(parameters: Long): Pair<Boolean, Boolean> {
        val countLimit = sceneRepository.getCountLimit(parameters)
        // A null result gives false for both. A limit of zero or below counts as no limit. For
        // example, automationLimit 10 with automationCount 10 gives true, while sceneLimit 0 with
        // sceneCount 5 gives false.
        return countLimit.let {
            (it != null && it.automationLimit > 0 && it.automationLimit <= it.automationCount) to
                (it != null && it.sceneLimit > 0 && it.sceneLimit <= it.sceneCount)
        }
    }
}
