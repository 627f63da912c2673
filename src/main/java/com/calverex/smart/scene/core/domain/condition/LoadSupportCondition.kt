package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.UseCase

/**
 * The condition entity types this app can show and edit; a scene's other conditions are left out.
 */
class LoadSupportCondition @Inject constructor(
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, List<Int>?>(dispatcher) {
    override suspend fun execute(parameters: Unit): List<Int>? {
        // 1 device, 3 weather, 6 timer, 7 device dp, 9 face, 10 geofence, 11 member home,
        // 13 device duration, 15 lock member, 16 sun timer, 99 manual, 32768 extended,
        // 32780 security mode, 33036 security alarm.
        return listOf(1, 3, 6, 7, 9, 10, 11, 13, 15, 16, 99, 32768, 32780, 33036)
    }
}
