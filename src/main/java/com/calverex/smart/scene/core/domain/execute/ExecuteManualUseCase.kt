/*
 * Runs a NormalScene on demand: it is converted with mapToExecuteScene, a SceneExecuteUseCase is
 * built around the result, and that executor's ExecuteStatus is returned to the caller.
 */
package com.calverex.smart.scene.core.domain.execute

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.core.mapToExecuteScene
import com.calverex.smart.scene.execute.SceneExecuteUseCase
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.model.NormalScene
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ExecuteManualUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<NormalScene, ExecuteStatus>(dispatcher) {

    override suspend fun execute(input: NormalScene): ExecuteStatus {
        // A new SceneExecuteUseCase is constructed on every call rather than injected.
        return SceneExecuteUseCase(input.mapToExecuteScene()).execute()
    }

}
