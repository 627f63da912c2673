/*
 * Use case that fetches the current mobile service remaining-times record from the repository,
 * with no input and a nullable result.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadMobileStatusUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, ServiceLeftTime?>(dispatcher) {
    /**
     * The Unit parameter is unused. A null result is passed through from getMobileLeftTimes
     * unchanged.
     */
    override suspend fun execute(id: Unit): ServiceLeftTime? {
        return actionRepository.getMobileLeftTimes()
    }

}
