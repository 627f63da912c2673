/*
 * Resolves an OEM ProductUrl for a recommendation by passing relation id, recommendation id and
 * recommendation source from a Triple to RecommendRepository.getOemProductUrl; a null result is
 * returned unchanged.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.repository.api.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 获取oem的url地址
 */
class LoadOemProductUrlUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Triple<Long, String, String>, ProductUrl?>(dispatcher) {


    override suspend fun execute(triple: Triple<Long, String, String>): ProductUrl? {
        // Both String components share a type, so a caller that swaps recommendId and
        // recommendSource in the Triple still compiles but sends the wrong values.
        val (relationId, recommendId, recommendSource) = triple
        return recommendRepository.getOemProductUrl(relationId, recommendId, recommendSource)
    }
}
