/*
 * Releases the monitors held by an ExecuteScene by calling releaseMonitor on each of its actions
 * in turn.
 */
package com.calverex.smart.scene.core.domain.execute

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.execute.releaseMonitor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ReleaseDeviceMonitorUseCase @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<ExecuteScene, Unit>(dispatcher) {

    override suspend fun execute(input: ExecuteScene) {
        // An empty action list does nothing; the result is Unit either way.
        input.actions.forEach {
            it.releaseMonitor()
        }
    }

}
