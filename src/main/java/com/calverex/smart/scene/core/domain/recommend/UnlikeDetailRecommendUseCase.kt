/*
 * Marks a recommendation as disliked through the scene repository's
 * handleDislikeRecommendSceneData, always passing a null scene, and returns the recommend id
 * together with the repository's nullable result. It is deprecated in favour of
 * UnifiedDislikeRecommendUseCase.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@Deprecated(
    "not recommend to use",
    ReplaceWith(
        "UnifiedDislikeRecommendUseCase",
        "com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase"
    )
)
class UnlikeDetailRecommendUseCase @Inject constructor(
    private val recommendRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<UnlikeDetailRecommendParams, UnlikeDetailRecommendResult>(dispatcher) {

    override suspend fun execute(params: UnlikeDetailRecommendParams): UnlikeDetailRecommendResult {

        return UnlikeDetailRecommendResult(
            recommendId = params.recommendId,
            result = recommendRepository.handleDislikeRecommendSceneData(
                relationId = params.relationId,
                recommendId = params.recommendId,
                scene = null,
            )
        )
    }

}
