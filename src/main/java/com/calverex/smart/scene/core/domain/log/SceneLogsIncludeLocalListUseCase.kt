/*
 * Pages through a home's scene logs ten per request, using lastId and lastRecordTime as the
 * cursor, inside a time window stored on the instance; a refresh resets the window, so the same
 * instance must serve a refresh and its following pages.
 */
package com.calverex.smart.scene.core.domain.log

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.log.ExecuteLogList
import com.calverex.smart.scene.repository.api.LogRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SceneLogsIncludeLocalListUseCase @Inject constructor(
    private val logRepository: LogRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : UseCase<SceneLogsParam, ExecuteLogList>(dispatcher) {

    var endTime = 0L
    var startTime = 0L

    override suspend fun execute(
        parameters: SceneLogsParam,
    ): ExecuteLogList {
        val loadMore = parameters.loadMore
        // Only an explicit false counts as a refresh; true and a null loadMore both keep the
        // stored window, filling a zero bound from now and now minus seven days.
        if (loadMore == false) {
            // 刷新时间应更新为最新的搜索
            endTime = System.currentTimeMillis()
            startTime = endTime - 604800000
        } else {
            if (endTime == 0L)
                endTime = System.currentTimeMillis()

            if (startTime == 0L)
                startTime = endTime - 604800000
        }

        return logRepository.getSceneLogInfoAll(
            parameters.homeId,
            startTime,
            endTime,
            10,
            parameters.lastId,
            parameters.lastRecordTime
        )
    }
}
