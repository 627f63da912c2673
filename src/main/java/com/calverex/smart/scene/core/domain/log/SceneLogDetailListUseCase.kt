/*
 * Fetches execution log details for one event of a home, limited to a time window that ends at the
 * moment of the call.
 */
package com.calverex.smart.scene.core.domain.log

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.repository.api.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * log详情列表获取（最近一周）
 */
class SceneLogDetailListUseCase @Inject constructor(
    private val logRepository: LogRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<SceneLogDetailListParam, List<ExecuteLogDetail>>(dispatcher) {

    override suspend fun execute(parameters: SceneLogDetailListParam): List<ExecuteLogDetail> {
        // The window is [now - 604800000, now], where 604800000 ms = 7 × 24 × 3600 × 1000, which
        // is seven days; both bounds come from this one clock read, so for now = 1,000,000,000,000
        // the start is 999,395,200,000.
        val currentTimeMillis = System.currentTimeMillis()
        return logRepository.getExecuteLogDetailList(
            parameters.homeId,
            parameters.eventId,
            currentTimeMillis - 604800000,
            currentTimeMillis,
            parameters.type
        )
    }
}
