/*
 * Pages through a home's execution logs ten per request, with lastId and lastRecordTime as the
 * cursor, inside a seven-day window.
 */
package com.calverex.smart.scene.core.domain.log

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.log.ExecuteLogList
import com.calverex.smart.scene.repository.api.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * log列表
 */
@Deprecated(
    message = "Obsolete usecase",
    replaceWith = ReplaceWith("SceneLogsIncludeLocalListUseCase")
)
class SceneLogsListUseCase @Inject constructor(
    private val logRepository: LogRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<SceneLogsParam, ExecuteLogList?>(dispatcher) {

    /**
     * Each bound is set only while it is still zero, so the first call fixes the window and every
     * later call on this instance reuses it; nothing here moves it forward.
     */
    var endTime = 0L
    var startTime = 0L

    override suspend fun execute(
        parameters: SceneLogsParam,
    ): ExecuteLogList? {
        if(endTime == 0L)
            endTime = System.currentTimeMillis()

        if (startTime == 0L)
            startTime = endTime - 604800000

        return logRepository.getExecuteLogAll(
            parameters.homeId,
            startTime,
            endTime,
            10,
            parameters.lastId,
            parameters.lastRecordTime
        )
    }
}
