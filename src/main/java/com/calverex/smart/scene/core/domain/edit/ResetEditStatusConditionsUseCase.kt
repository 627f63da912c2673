/*
 * Clears the edit-time status conditions by logging a debug line and then calling
 * EditSceneRepository.resetEditStatusConditions. It takes Unit as its parameter and runs with the
 * injected IO dispatcher.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ResetEditStatusConditionsUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        // Logged before the reset, so the line appears even if the repository call then throws.
        L.d("EditScene","resetEditStatusConditionsUseCase, reset")
        editSceneRepository.resetEditStatusConditions()
    }
}
