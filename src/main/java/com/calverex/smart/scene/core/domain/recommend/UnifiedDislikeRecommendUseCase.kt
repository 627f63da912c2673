/*
 * Sends a dislike for a recommendation to the recommend repository and wraps the repository's
 * answer with the recommend id, so callers can tell which recommendation the result belongs to.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UnifiedDislikeRecommendUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<DislikeRecommendParams, DislikeRecommendResult>(dispatcher) {

    override suspend fun execute(params: DislikeRecommendParams): DislikeRecommendResult {
        // Destructuring binds only the first three components, by position; recommendId is read by
        // name below instead.
        val (relationId, sceneId, reason) = params
        return DislikeRecommendResult(
            recommendId = params.recommendId,
            result = recommendRepository.dislikeRecommend(
                relationId,
                sceneId,
                reason,
            )
        )
    }

}
