/*
 * Turns the repository's recommend list flow into a flow of results, wrapping each emitted list in
 * Result.Success. The injected IO dispatcher is passed to the FlowUseCase base.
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

class LoadRecommendListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, List<RecommendScene>>(dispatcher) {

    /**
     * The Long parameter is not used. This mapping only ever builds Success values.
     */
    override fun execute(parameters: Long): Flow<Result<List<RecommendScene>>> {
        return recommendRepository.recommendListData.map {
            Result.Success(it)
        }
    }
}
