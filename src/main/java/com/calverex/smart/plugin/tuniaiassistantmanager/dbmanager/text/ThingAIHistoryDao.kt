package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Queries over thing_ai_history. A page is read newest first (the caller reverses it); a null
 * filter argument matches every row. Rows whose type ends in _FINISH are the finished parts of a
 * request (skills, custom cards) that are shown together with the request's main row.
 */
@Dao
interface ThingAIHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ThingAIHistory): Long

    @Update
    fun update(obj: ThingAIHistory)

    @Query("SELECT * FROM thing_ai_history WHERE primary_id = :primaryId")
    fun getById(primaryId: Long): ThingAIHistory?

    @Query("DELETE FROM thing_ai_history WHERE create_time < :time")
    fun clearBeforeTime(time: Long): Int

    @Query("DELETE FROM thing_ai_history WHERE home_id = :homeId")
    fun clearByHomeId(homeId: Long): Int

    @Query("DELETE FROM thing_ai_history WHERE home_id = :homeId AND request_id = :requestId AND source = :source")
    fun deleteBy(homeId: Long, requestId: String, source: Int): Int

    @Query("SELECT * FROM thing_ai_history WHERE home_id = :homeId AND request_id = :requestId AND type LIKE '%\\_FINISH' ESCAPE '\\' ORDER BY primary_id ASC")
    fun getOtherFinishByRequestId(homeId: Long, requestId: String): MutableList<ThingAIHistory>?

    @Query(
        "SELECT * FROM thing_ai_history WHERE home_id = :homeId" +
            " AND (:primaryId IS NULL OR primary_id < :primaryId)" +
            " AND (:requestId IS NULL OR request_id = :requestId)" +
            " AND (type IS NULL OR type NOT LIKE '%\\_FINISH' ESCAPE '\\')" +
            " AND (:channel IS NULL OR channel = :channel)" +
            " ORDER BY primary_id DESC LIMIT :size"
    )
    fun getListPageDefaultType(homeId: Long, size: Int, primaryId: Long?, requestId: String?, channel: String?): MutableList<ThingAIHistory>

    @Query(
        "SELECT * FROM thing_ai_history WHERE home_id = :homeId" +
            " AND (:primaryId IS NULL OR primary_id < :primaryId)" +
            " AND (:requestId IS NULL OR request_id = :requestId)" +
            " AND type = :type" +
            " AND (:channel IS NULL OR channel = :channel)" +
            " ORDER BY primary_id DESC LIMIT :size"
    )
    fun getListPage(homeId: Long, size: Int, primaryId: Long?, requestId: String?, type: String?, channel: String?): MutableList<ThingAIHistory>

    @Query(
        "SELECT * FROM thing_ai_history WHERE home_id = :homeId" +
            " AND (:primaryId <= 0 OR primary_id < :primaryId)" +
            " ORDER BY primary_id DESC LIMIT :size"
    )
    fun queryHistoryById(size: Int, primaryId: Long, homeId: Long): MutableList<ThingAIHistory>?

    @Query("SELECT * FROM thing_ai_history WHERE home_id = :homeId AND request_id = :requestId AND source = 1 ORDER BY primary_id ASC LIMIT 1")
    fun getSingleSendByRequestId(homeId: Long, requestId: String): ThingAIHistory
}
