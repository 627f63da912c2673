/*
 * Runs the repository's refreshCollectAll for a Long parameter as a suspend UseCase that returns
 * Unit. The injected IO dispatcher goes to the base class, and the class is marked deprecated.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@Deprecated(message = "The business is offline and services are no longer provided.")
class RefreshCollectListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Long, Unit>(dispatcher) {

    /**
     * Nothing is returned. An exception thrown by the repository call propagates out of execute.
     */
    override suspend fun execute(parameters: Long) {
        recommendRepository.refreshCollectAll(parameters)
    }
}
