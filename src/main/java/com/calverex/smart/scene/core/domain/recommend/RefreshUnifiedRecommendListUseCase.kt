/*
 * Refreshes the unified recommendation list by unpacking the params into relation id, time zone
 * id, family longitude, latitude and country code, and passing them in that order to the recommend
 * repository.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RefreshUnifiedRecommendListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<RefreshRecommendListParams, Unit>(dispatcher) {

    override suspend fun execute(params: RefreshRecommendListParams) {
        // Destructuring is positional, using component1 to component5, so these local names bind
        // by position and not by property name.
        val (relationId, timeZoneId, familyLongitude, familyLatitude, familyCountryCode) = params
        recommendRepository.refreshUnifiedRecommendAll(relationId, timeZoneId, familyLongitude, familyLatitude, familyCountryCode)
    }

}
