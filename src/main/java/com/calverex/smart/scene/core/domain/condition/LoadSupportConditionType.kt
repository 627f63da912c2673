package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.UseCase

/**
 * The built-in condition types that can be added here: manual, weather, geofence, timer, device,
 * face, member home, security mode and security alarm.
 */
class LoadSupportConditionType @Inject constructor(
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, List<Int>?>(dispatcher) {
    override suspend fun execute(parameters: Unit): List<Int>? {
        return listOf(99, 3, 10, 6, 1, 9, 11, 32780, 33036)
    }
}
