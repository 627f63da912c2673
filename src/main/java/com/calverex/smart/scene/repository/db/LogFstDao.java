/*
 * Room access to the logsFts table, addressing log rows either by relation id plus event id, or by
 * action id alone or with an event id.
 */
package com.calverex.smart.scene.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface LogFstDao {
    /**
     * Uses the same filter as searchAllById, so it removes exactly the rows that query would
     * return.
     */
    @Query("DELETE FROM logsFts WHERE relation_id = :relationId AND event_id = :eventId")
    void deleteById(long relationId, @NotNull String eventId);

    @Insert(onConflict = 1)
    void insert(@NotNull LogEntity bean);

    @Nullable
    @Query("SELECT * FROM logsFts WHERE relation_id = :relationId AND event_id = :eventId")
    List<LogEntity> searchAllById(long relationId, @NotNull String eventId);

    /**
     * Returns a single entity: Room yields the first matching row, or null when none matches.
     */
    @Nullable
    @Query("SELECT * FROM logsFts WHERE action_id = :actionId")
    LogEntity searchLogById(@NotNull String actionId);

    @Nullable
    @Query("SELECT * FROM logsFts WHERE action_id = :actionId AND event_id = :eventId")
    LogEntity searchLogByIdAndEventId(@NotNull String actionId, @NotNull String eventId);
}
