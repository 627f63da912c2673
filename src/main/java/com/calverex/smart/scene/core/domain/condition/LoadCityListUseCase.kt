/*
 * Looks up cities through the condition repository from a String argument and returns the list of
 * LocationCity entries; the IO-qualified dispatcher goes to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadCityListUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<String, List<LocationCity>>(dispatcher) {
    /**
     * The argument is forwarded unchanged to getLocalCityAll, with no filtering or validation
     * here.
     */
    override suspend fun execute(p: String): List<LocationCity> {
        return conditionRepository.getLocalCityAll(p)
    }


}
