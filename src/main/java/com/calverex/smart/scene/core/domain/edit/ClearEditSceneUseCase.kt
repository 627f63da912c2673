/*
 * Clears the scene held in the edit repository by setting it to null, and hands the injected IO
 * dispatcher to the UseCase base class.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ClearEditSceneUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        L.d("EditScene", "ClearEditSceneUseCase, set null")
        // Passing null is the entire effect; the parameter is Unit, so callers have nothing to
        // supply.
        editSceneRepository.setEditScene(null)
    }
}
