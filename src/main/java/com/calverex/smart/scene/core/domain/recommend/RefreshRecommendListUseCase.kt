/*
 * Refreshes every recommendation for one relation id by passing the id to the recommend
 * repository, with the work run on the injected IoDispatcher dispatcher given to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Deprecated in favour of the unified refresh, which also sends the time zone and the family
 * location.
 */
@Deprecated(
    "not recommend to use",
    ReplaceWith(
        "RefreshUnifiedRecommendListUseCase",
        "com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase"
    )
)
class RefreshRecommendListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Long, Unit>(dispatcher) {

    override suspend fun execute(relationId: Long) {
        recommendRepository.refreshRecommendAll(relationId)
    }

}
