/*
 * Fetches the remaining SMS allowance from the action repository as a use case that takes no
 * input, passing the IO-qualified dispatcher to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSmsStatusUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, ServiceLeftTime?>(dispatcher) {
    /**
     * Returns the repository's result unchanged, null included.
     */
    override suspend fun execute(p: Unit): ServiceLeftTime? {
        return actionRepository.getSMSLeftTimes()
    }
}
