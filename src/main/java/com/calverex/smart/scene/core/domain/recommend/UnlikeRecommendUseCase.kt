/*
 * Deprecated use case that asks the recommend repository to unlike a recommendation and returns
 * that recommendation id with the repository's boolean answer. The injected IO dispatcher is
 * handed to the UseCase base class.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@Deprecated(
    "not recommend to use",
    ReplaceWith(
        "UnifiedDislikeRecommendUseCase",
        "com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase"
    )
)
class UnlikeRecommendUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<UnlikeRecommendParams, UnlikeRecommendResult>(dispatcher) {
    override suspend fun execute(parameters: UnlikeRecommendParams): UnlikeRecommendResult {
        // Destructuring follows declaration order, so reordering the fields of
        // UnlikeRecommendParams would silently swap the two ids.
        val (relationId, recommendId) = parameters
        val result = recommendRepository.unlikeRecommend(relationId, recommendId)
        return UnlikeRecommendResult(
            parameters.recommendId,
            result
        )
    }
}
