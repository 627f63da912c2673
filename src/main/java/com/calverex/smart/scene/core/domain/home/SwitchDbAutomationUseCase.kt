/*
 * Sets an automation's enable flag through the repository's switchDbAutomation call and returns
 * nothing.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class SwitchDbAutomationUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<SwitchAutomationParams, Unit>(dispatcher) {
    /**
     * Unlike SwitchAutomationUseCase, this yields Unit, so callers get no success flag back and
     * cannot learn the outcome from the return value.
     */
    override suspend fun execute(params: SwitchAutomationParams) {
        sceneRepository.switchDbAutomation(params.sceneId, params.enable)
    }
}
