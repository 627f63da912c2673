/*
 * Room entity for the thing_ai_history table, one row per stored message, with every column
 * nullable so rows can be read back with any field missing. The companion factory builds a row
 * ready for insert, and toString prints every column for logging.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "thing_ai_history")
class ThingAIHistory(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "primary_id")
    var primaryId: Long? = null,

    @ColumnInfo(name = "code")
    var code: String? = null,
    @ColumnInfo(name = "message")
    var message: String? = null,
    @ColumnInfo(name = "request_id")
    var requestId: String? = null,
    @ColumnInfo(name = "user_id")
    var userId: String? = null,
    @ColumnInfo(name = "home_id")
    var homeId: Long? = null,

    @ColumnInfo(name = "source")
    var source: Int? = null,

    @ColumnInfo(name = "data")
    var data: String? = null,

    @ColumnInfo(name = "create_time")
    var createTime: Long? = null,

    @ColumnInfo(name = "updateTime")
    var updateTime: Long? = null,

    @ColumnInfo(name = "type")
    var type: String? = null,

    @ColumnInfo(name = "channel")
    var channel: String? = null,
    @ColumnInfo(name = "options")
    var options: String? = null,
    @ColumnInfo(name = "session")
    var session: String? = null
) {

    // No-arg constructor kept out of Room's constructor selection
    @Ignore
    constructor() : this(null)

    companion object {

        // Requires code, message, request id, user id and home id to be non-null, and leaves
        // primaryId null so the row is inserted as new.
        fun createSendMessageObj(
            code: String,
            message: String,
            requestId: String,
            userId: String,
            homeId: Long,
            data: String?,
            createTime: Long?,
            updateTime: Long?,
            type: String?,
            channel: String?,
            options: String?,
            session: String?
        ): ThingAIHistory {

            return ThingAIHistory(
                code = code, message = message, requestId = requestId,
                userId = userId, homeId = homeId,
                source = 1,
                data = data,
                createTime = createTime,
                updateTime = updateTime, type = type, channel = channel,
                options = options, session = session
            )
        }

    }

    /**
     * Lists all fourteen columns in declaration order, including primaryId, which stays null until
     * Room has inserted the row.
     */
    override fun toString(): String {
        return "ThingAIHistory(primaryId=$primaryId, code=$code, message=$message, requestId=$requestId, userId=$userId, homeId=$homeId, source=$source, data=$data, createTime=$createTime, updateTime=$updateTime, type=$type, channel=$channel, options=$options, session=$session)"
    }


}
