/*
 * Asks the action repository to load the extended action list, as a use case with no input and no
 * output that passes the IO-qualified dispatcher to its base.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RefreshExtendActionsUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(dispatcher) {
    /**
     * Any value the repository call returns is discarded, so the call is made only for its effect.
     */
    override suspend fun execute(p: Unit) {
        actionRepository.getActionsExtendList()
    }
}
