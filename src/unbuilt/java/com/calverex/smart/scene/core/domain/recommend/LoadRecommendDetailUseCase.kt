/*
 * Looks up one recommend scene by id in the repository's recommend list flow. It emits
 * Result.Success holding the first match, or null when there is none. It is built on FlowUseCase
 * with the injected IO dispatcher.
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
 * @deprecated not in using
 */
@Deprecated(level = DeprecationLevel.WARNING, message = "not in using")
class LoadRecommendDetailUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, RecommendScene?>(dispatcher) {

    override fun execute(parameters: Long): Flow<Result<RecommendScene?>> {
        // Every new list is searched again, so the result follows list changes. If two scenes
        // share id 5, the first one is returned. An empty list, or an id with no match, yields
        // Success(null) rather than an error.
        return recommendRepository.getRecommendListData().map { list ->
            Result.Success(list.firstOrNull { it.id == parameters })
        }
    }
}
