/*
 * Turns the scene service's callback-based log calls into suspend functions and keeps a local copy
 * of each device's execution log details in the scene database. Each remote call is wrapped in a
 * coroutine that resumes once: on success it returns the result, and on error or a null result it
 * throws an Exception. getExecuteLogDetailList fetches details from the service, replaces that
 * device's cached rows, and reads them back. The getExecuteLogDetail overloads only read the
 * database. Every remote call takes its relation id from RelationUtil.getRelationId().
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.ExecuteLogList
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.LogRepository
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.util.RelationUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Bound as a singleton, so one instance shares the injected service and database for all callers.
 */
@Singleton
internal class DefaultLogRepository @Inject constructor(
    private val sceneService: ISceneService,
    private val logDb: SceneDataBase
) : LogRepository {
    override suspend fun getDeviceLogAll(
        relationId: Long?,
        devId: String,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastId: String?,
        lastRecordTime: Long?
    ): Result<ExecuteLogList> = suspendCancellableCoroutine {
        sceneService.logService().getDeviceLogAll(
            RelationUtil.getRelationId(),
            devId,
            startTime,
            endTime,
            size,
            lastId,
            lastRecordTime,
            object : IResultCallback<ExecuteLogList> {
                override fun onSuccess(result: ExecuteLogList?) {
                    if (result != null) {
                        it.resume(com.calverex.smart.scene.model.result.Result.Success(result))
                    } else {
                        it.resumeWithException(Exception("No Result"))
                    }
                }

                // Only errorMsg reaches the exception; errorCode is dropped, and the message may
                // be null.
                override fun onError(errorCode: String?, errorMsg: String?) {
                    it.resumeWithException(Exception(errorMsg))
                }
            }
        )
        // This handler only logs and does not stop the service request. kotlinx ignores a resume
        // that arrives after cancellation, so a late callback is dropped.
        it.invokeOnCancellation { throwable ->
            L.e(TAG, "${it.context} getDeviceLogAll cancelling, throwable: $throwable")
        }
    }

    @Deprecated(
        message = "Obsolete api, doesn't include local logs.",
        replaceWith = ReplaceWith(
            "getSceneLogInfoAll(relationId, startTime, endTime, size, lastId, lastRecordTime)"
        )
    )
    override suspend fun getExecuteLogAll(
        relationId: Long?,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastId: String?,
        lastRecordTime: Long?
    ) = suspendCancellableCoroutine<ExecuteLogList> { continuation ->
        sceneService.logService().getExecuteLogAll(
            RelationUtil.getRelationId(),
            startTime,
            endTime,
            size,
            lastId,
            lastRecordTime,
            object : IResultCallback<ExecuteLogList> {
                override fun onSuccess(result: ExecuteLogList?) {
                    if (result != null) {
                        continuation.resume(result)
                    } else {
                        continuation.resumeWithException(Exception("No Result"))
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    continuation.resumeWithException(Exception(errorMsg))
                }
            }
        )
        continuation.invokeOnCancellation { throwable ->
            L.e(TAG, "${continuation.context} getExecuteLogAll cancelling, throwable: $throwable")
        }
    }

    /**
     * Reads only the local database; a missing row gives an empty list.
     */
    override suspend fun getExecuteLogDetail(logId: String): List<LogDetail> =
        logDb.logFstDao().searchLogById(logId)?.detail ?: emptyList()

    /**
     * Like the overload above, but the row must also match eventId.
     */
    override suspend fun getExecuteLogDetail(logId: String, eventId: String): List<LogDetail> =
        logDb.logFstDao().searchLogByIdAndEventId(logId, eventId)?.detail ?: emptyList()

    private suspend fun getRemoteExecuteLogDetailList(
        relationId: Long,
        devId: String,
        startTime: Long,
        endTime: Long,
        lastTime: Long
    ): List<ExecuteLogDetail> = suspendCoroutine { continuation ->
        sceneService.logService().getExecuteLogDetail(
            relationId,
            devId,
            startTime,
            endTime,
            lastTime,
            object : IResultCallback<List<ExecuteLogDetail>> {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    continuation.resumeWithException(Exception(errorMsg))
                }

                override fun onSuccess(result: List<ExecuteLogDetail>?) {
                    // A null remote list becomes empty rather than an error, unlike the other
                    // remote calls here. In getExecuteLogDetailList this clears the device's
                    // cache.
                    continuation.resume(result ?: emptyList())
                }
            }
        )
    }

    // Replaces the cached details of the device with the remote ones, then reads them back from the database.
    override suspend fun getExecuteLogDetailList(
        relationId: Long?,
        devId: String,
        startTime: Long,
        endTime: Long,
        lastTime: Long
    ): List<ExecuteLogDetail> {
        // The same id scopes the remote fetch, the delete, the inserts and the final read, so all
        // four steps act on the same rows.
        val gid = RelationUtil.getRelationId()
        // The fetch runs before the delete, so a remote error is thrown before any cached row is
        // removed.
        val remoteDetailList =
            getRemoteExecuteLogDetailList(gid, devId, startTime, endTime, lastTime)
        // Old rows are cleared first so the read returns only this fetch. Example: 3 cached rows
        // and 2 remote details leave 2 rows.
        logDb.logFstDao().deleteById(gid, devId)
        // Rows are inserted one by one, and each detail is mapped with the gid and devId it was
        // fetched for.
        remoteDetailList.forEach {
            logDb.logFstDao().insert(it.mapToEntity(gid, devId))
        }
        // Details come back from the database rather than from the remote list, and a null query
        // result gives an empty list.
        return logDb.logFstDao().searchAllById(gid, devId)?.map { it.mapToLog() } ?: emptyList()
    }

    private suspend fun getSceneLogInfoAllInternal(
        gid: Long,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastRecord: String?,
        lastRecordTime: Long?
    ): ExecuteLogList = suspendCancellableCoroutine { continuation ->
        sceneService.logService().getSceneLogInfoAll(
            gid,
            startTime,
            endTime,
            size,
            lastRecord,
            lastRecordTime,
            object : IResultCallback<ExecuteLogList> {
                override fun onSuccess(result: ExecuteLogList?) {
                    if (result != null) {
                        continuation.resume(result)
                    } else {
                        continuation.resumeWithException((Exception("No Result")))
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    continuation.resumeWithException(Exception(errorMsg))
                }
            }
        )
        continuation.invokeOnCancellation { throwable ->
            L.e(TAG, "${continuation.context} getSceneLogInfoAllInternal cancelling, throwable: $throwable")
        }
    }

    override suspend fun getSceneLogInfoAll(
        relationId: Long?,
        startTime: Long,
        endTime: Long,
        size: Int,
        lastRecord: String?,
        lastRecordTime: Long?
    ): ExecuteLogList = getSceneLogInfoAllInternal(
        RelationUtil.getRelationId(),
        startTime,
        endTime,
        size,
        lastRecord,
        lastRecordTime
    )

    /**
     * The callback delivers a non-null Boolean, so there is no "No Result" case here.
     */
    private suspend fun hasNewSceneLogInternal(gid: Long): Boolean = suspendCancellableCoroutine { continuation ->
        sceneService.logService().hasNewlyGeneratedSceneLog(
            gid,
            object : IResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    // Logs the calling thread because the callback may arrive on a thread other
                    // than the suspended caller's.
                    L.i(TAG, "${continuation.context} Thread: ${Thread.currentThread()} hasNewSceneLogInternal, gid: $gid -> hasNewSceneLog: $result")
                    continuation.resume(result)
                }

                override fun onError(errCode: String?, errorMsg: String?) {
                    continuation.resumeWithException(Exception(errorMsg))
                }
            }
        )
        continuation.invokeOnCancellation { t ->
            L.e(TAG, "${continuation.context} hasNewSceneLogInternal cancelling, throwable: $t")
        }
    }

    /**
     * Reads the relation id once so the value logged matches the value queried.
     */
    override suspend fun hasNewSceneLog(): Boolean {
        val gid = RelationUtil.getRelationId()
        val hasNewSceneLog = hasNewSceneLogInternal(gid)
        L.d(TAG, "hasNewSceneLog, gid: $gid -> $hasNewSceneLog")
        return hasNewSceneLog
    }

    companion object {
        /**
         * Log tag shared by every message from this repository.
         */
        internal const val TAG = "LogRepository"
    }
}
