/*
 * Holds one executed-action log record as a row of the Room full-text table logsFts, and mapToLog
 * turns it into the ExecuteLogDetail model. Each column is nullable or has a default, and detail
 * is stored through the Converters registered on SceneDataBase.
 */
package com.calverex.smart.scene.repository.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4

import com.calverex.smart.scene.model.constant.ExecuteDetailStatus
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.LogDetail

@Fts4
@Entity(tableName = "logsFts")
data class LogEntity(
    @ColumnInfo(name = "action_id")
    val actionId: String? = null,
    @ColumnInfo(name = "action_entity_id")
    val actionEntityId: String?=null,
    @ColumnInfo(name = "action_entity_name")
    val actionEntityName: String?=null,
    @ColumnInfo(name = "execute_time")
    val executeTime: String?=null,
    @ColumnInfo(name = "error_code")
    val errorCode: String?=null,
    @ColumnInfo(name = "exec_status")
    val execStatus: Int = ExecuteDetailStatus.EXECUTE_STATUS_DEFAULT.value,
    @ColumnInfo(name = "errorMsg")
    val errorMsg: String?=null,
    @ColumnInfo(name = "action_entity_url")
    val actionEntityUrl: String?=null,
    @ColumnInfo(name = "action_executor")
    val actionExecutor: String?=null,
    @ColumnInfo(name = "detail")
    val detail: List<LogDetail>?=null,
    @ColumnInfo(name = "relation_id")
    val relationId: Long = 0L,
    @ColumnInfo(name = "event_id")
    val eventId: String? = null
) {
    /**
     * Passes ten fields by position and leaves out relationId and eventId; reordering parameters
     * here or in ExecuteLogDetail puts String values into the wrong fields without a compile
     * error.
     */
    fun mapToLog(): ExecuteLogDetail {
        return ExecuteLogDetail(
            actionId,
            actionEntityId,
            actionEntityName,
            executeTime,
            errorCode,
            execStatus,
            errorMsg,
            actionEntityUrl,
            actionExecutor,
            detail
        )
    }
}
