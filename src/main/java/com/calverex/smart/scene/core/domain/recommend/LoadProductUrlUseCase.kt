/*
 * Resolves a PublicProductUrl for a recommendation using the same Triple of relation id,
 * recommendation id and recommendation source as LoadOemProductUrlUseCase, but calling
 * RecommendRepository.getProductUrl instead.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.ext.PublicProductUrl
import com.calverex.smart.scene.repository.api.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 获取公版url地址
 */
class LoadProductUrlUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Triple<Long, String, String>, PublicProductUrl?>(dispatcher) {

    override suspend fun execute(triple: Triple<Long, String, String>): PublicProductUrl? {
        // The two String components are taken by position only, so their order in the caller's
        // Triple must be recommendId first, then recommendSource.
        val (relationId, recommendId, recommendSource) = triple
        return recommendRepository.getProductUrl(relationId, recommendId, recommendSource)
    }
}
