/*
 * Use case that reports the repository's security switch state as a Boolean.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSecuritySwitchUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(id: Unit): Boolean {
        // Reads the value once at call time, so later changes to the switch are not reflected in
        // this result.
        return actionRepository.securitySwitch.value
    }

}
