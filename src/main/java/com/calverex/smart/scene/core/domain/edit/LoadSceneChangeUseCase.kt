/*
 * Reports the edit scene repository's hasChange flag, read when the use case executes.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSceneChangeUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<Unit, Boolean>(dispatcher) {

    /**
     * The Unit parameter carries no data. The answer depends only on the repository's state at
     * call time.
     */
    override suspend fun execute(parameters: Unit) =
        editSceneRepository.hasChange
}
