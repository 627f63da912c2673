/*
 * Fetches the home-screen list of recommended scenes for a relation id by delegating to
 * RecommendRepository.getHomeRecommend, with the IO-qualified dispatcher passed to the UseCase
 * base class.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.repository.api.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 获取首页推荐情景列表
 */
class LoadDashboardRecommendUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Long, List<RecommendScene>>(dispatcher) {

    /**
     * The relation id is forwarded unchanged; whether an empty list or an error comes back is
     * decided by the repository.
     */
    override suspend fun execute(relationId: Long): List<RecommendScene> {
        return recommendRepository.getHomeRecommend(relationId)
    }
}
