/*
 * Streams the collected scene list as a Flow, wrapping each list the repository emits in
 * Result.Success and giving the IO-qualified dispatcher to the FlowUseCase base; the class carries
 * a deprecation note that the service is offline.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 获取收藏的情景列表
 */

@Deprecated("The business is offline and services are no longer provided.")
class LoadCollectListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, Result<List<RecommendScene>>>(dispatcher) {

    /**
     * Every emitted list becomes Success, so this mapping never produces another Result case; an
     * exception thrown upstream travels through the flow instead of being turned into a Result.
     */
    override fun execute(relationId: Long): Flow<Result<List<RecommendScene>>> {
        return recommendRepository.getCollectListData()
            .map { Result.Success(it) }
    }
}
