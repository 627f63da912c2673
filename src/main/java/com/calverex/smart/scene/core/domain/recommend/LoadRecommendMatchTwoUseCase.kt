/*
 * Asks the repository whether requireRecommendMatchTwo holds for a Long parameter and returns that
 * Boolean. It is a suspend UseCase that receives the injected IO dispatcher, and it is marked
 * deprecated.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@Deprecated(
    message = "There is no need to use this case from 5.10.0 onwards and it is no longer needed."
)
class LoadRecommendMatchTwoUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Long, Boolean>(dispatcher) {

    /**
     * The parameter is forwarded unchanged, and the repository's answer is returned as is.
     */
    override suspend fun execute(parameters: Long): Boolean {
        return recommendRepository.requireRecommendMatchTwo(parameters)
    }
}
