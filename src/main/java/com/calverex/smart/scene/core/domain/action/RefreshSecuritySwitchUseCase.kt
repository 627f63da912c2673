/*
 * Queries the action repository for whether security support is available, returning a nullable
 * Boolean from a no-input use case built on the IO-qualified dispatcher.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RefreshSecuritySwitchUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, Boolean?>(dispatcher) {
    /**
     * A null from the repository passes straight through and stays distinct from false.
     */
    override suspend fun execute(p: Unit): Boolean? {
        return actionRepository.getSupportSecurity()
    }

}
