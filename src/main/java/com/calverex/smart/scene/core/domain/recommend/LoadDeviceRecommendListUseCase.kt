/*
 * Loads a device's recommended scene list by unpacking a Triple of relation id, device id and page
 * size and passing them to RecommendRepository.getRecommendsByDevice.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.repository.api.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 获取设备的推荐情景列表
 */
class LoadDeviceRecommendListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Triple<Long, String, Int>, List<RecommendScene>>(dispatcher) {
    override suspend fun execute(triple: Triple<Long, String, Int>): List<RecommendScene> {

        // Destructuring is positional, so callers must build the Triple in this order, for example
        // Triple(1L, "dev", 20) gives relationId 1, deviceId "dev" and pageSize 20.
        val (relationId, deviceId, pageSize) = triple
        return recommendRepository.getRecommendsByDevice(relationId, deviceId, pageSize)
    }
}
