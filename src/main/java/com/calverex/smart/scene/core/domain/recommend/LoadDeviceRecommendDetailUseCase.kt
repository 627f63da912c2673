/*
 * Looks up the detail of one recommended scene through RecommendRepository.requestRecommendDetail,
 * taking a Pair as its single input and passing a null result through unchanged.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.repository.api.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 获取设备推荐情景详情
 */
class LoadDeviceRecommendDetailUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<Long, String>, RecommendScene?>(dispatcher) {
    /**
     * pair.first (the Long) and pair.second (the String) are forwarded positionally as the
     * repository's two arguments, in that order.
     */
    override suspend fun execute(pair: Pair<Long, String>): RecommendScene? {
        return recommendRepository.requestRecommendDetail(pair.first, pair.second)
    }
}
