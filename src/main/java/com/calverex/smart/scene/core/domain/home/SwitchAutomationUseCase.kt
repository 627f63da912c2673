/*
 * Toggles an automation through the scene repository and returns the repository's nullable Boolean
 * result.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SwitchAutomationUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<SwitchAutomationParams, Boolean?>(dispatcher) {
    /**
     * Returns whatever switchAutomation returns, including null, without mapping it, so callers
     * must handle a null result apart from false.
     */
    override suspend fun execute(params: SwitchAutomationParams): Boolean? {
        return sceneRepository.switchAutomation(params.sceneId, params.enable)
    }
}
