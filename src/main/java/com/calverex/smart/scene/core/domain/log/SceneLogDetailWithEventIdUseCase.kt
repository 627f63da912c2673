/*
 * Looks up log details by an action id together with an event id, delegating directly to the
 * repository.
 */
package com.calverex.smart.scene.core.domain.log

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.repository.api.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * log详情获取
 */
class SceneLogDetailWithEventIdUseCase @Inject constructor(
    private val logRepository: LogRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<LogDetailWithEventIdParams, List<LogDetail>>(dispatcher) {

    /**
     * Both fields are plain strings passed in the order actionId, then eventId, so swapping them
     * would still compile but query the wrong pair.
     */
    override suspend fun execute(parameters: LogDetailWithEventIdParams): List<LogDetail> =
        logRepository.getExecuteLogDetail(parameters.actionId, parameters.eventId)
}
