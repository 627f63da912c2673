/*
 * Looks up a locally held city by its numeric id through the condition repository, giving the
 * injected IO dispatcher to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.extension

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LocateCityByCityIdUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Long, LocationCity?>(dispatcher) {

    override suspend fun execute(cityId: Long): LocationCity? {
        // A null from the repository is passed through unchanged as the result.
        return conditionRepository.getLocalByCityId(cityId)
    }
}
