package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.ExecuteLogList
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.model.result.Result

/**
 * @description The Log repository interface.
 */
interface LogRepository {

    /**
     * Check whether there is a new scene log.
     */
    suspend fun hasNewSceneLog(): Boolean

    /**
     * Get the scene execute log information list.
     *
     * @param relationId The family id.
     * @param startTime The begin time.
     * @param endTime The end time.
     * @param size The page size.
     * @param lastId The id of the last record.
     * @param lastRecordTime The time of the last record.
     */
    suspend fun getSceneLogInfoAll(
        relationId: Long? = null,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastId: String?,
        lastRecordTime: Long?,
    ): ExecuteLogList

    /**
     * Get the device execute log information list.
     *
     * @param relationId The family id.
     * @param devId The device id.
     * @param startTime The begin time.
     * @param endTime The end time.
     * @param size The page size.
     * @param lastId The id of the last record.
     * @param lastRecordTime The time of the last record.
     */
    suspend fun getDeviceLogAll(
        relationId: Long? = null,
        devId: String,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastId: String?,
        lastRecordTime: Long?,
    ): Result<ExecuteLogList>?

    /**
     * Get the execute log information list.
     *
     * @param relationId The family id.
     * @param startTime The begin time.
     * @param endTime The end time.
     * @param size The page size.
     * @param lastId The id of the last record.
     * @param lastRecordTime The time of the last record.
     */
    @Deprecated(
        message = "Obsolete api, doesn't include local logs.",
        replaceWith = ReplaceWith(
            expression = "getSceneLogInfoAll(relationId, startTime, endTime, size, lastId, lastRecordTime)",
        ),
    )
    /**
     * Takes the same arguments in the same order as getSceneLogInfoAll, so callers can switch by
     * changing only the name. Both return ExecuteLogList?, so the result handling stays the same.
     * Because this call leaves out local logs, it can return fewer records than getSceneLogInfoAll
     * for the same family and time range. Mixing the two while paging with lastId and
     * lastRecordTime can therefore skip or repeat records.
     */
    suspend fun getExecuteLogAll(
        relationId: Long? = null,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastId: String?,
        lastRecordTime: Long?,
    ): ExecuteLogList?

    /**
     * Get the log detail information list.
     *
     * @param id The log id.
     * @param extra The extra query value.
     */
    suspend fun getExecuteLogDetail(
        id: String,
        extra: String,
    ): List<LogDetail>

    /**
     * Get the log detail information list.
     *
     * @param id The log id.
     */
    suspend fun getExecuteLogDetail(
        id: String,
    ): List<LogDetail>

    /**
     * Get the log detail list.
     *
     * @param relationId The family id.
     * @param id The log id.
     * @param startTime The begin time.
     * @param endTime The end time.
     * @param logDay The log day.
     */
    suspend fun getExecuteLogDetailList(
        relationId: Long? = null,
        id: String,
        startTime: Long,
        endTime: Long,
        logDay: Long,
    ): List<ExecuteLogDetail>
}
