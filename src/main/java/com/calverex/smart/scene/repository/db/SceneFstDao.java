/*
 * Room DAO over the scenesFts table, where scenes are grouped by owner_id and can be narrowed by
 * rule_genre. List reads are ordered by position, and the Flow variants emit again whenever the
 * table changes. Each insert and update uses conflict strategy 1.
 */
package com.calverex.smart.scene.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SceneFstDao {
    @Update(onConflict = 1)
    int batchUpdate(@NotNull List<SceneEntity> scenes);

    /**
     * Despite its name, this removes only one owner's rows and returns how many were deleted.
     */
    @Query("DELETE FROM scenesFts WHERE owner_id = :relationId")
    int deleteAll(@NotNull String relationId);

    @Query("DELETE FROM scenesFts WHERE scene_id IN (:sceneIds)")
    int deleteBatchScene(@NotNull List<String> sceneIds);

    @Query("DELETE FROM scenesFts WHERE scene_id = :sceneId")
    int deleteScene(@NotNull String sceneId);

    @Query("DELETE FROM scenesFts WHERE owner_id = :relationId AND rule_genre = :sceneType")
    int deleteScenesByType(@NotNull String relationId, int sceneType);

    /**
     * rowid is selected explicitly because FTS4 tables leave it out of SELECT *.
     */
    @Query("SELECT *, rowid FROM scenesFts WHERE owner_id = :relationId ORDER BY position")
    @Nullable
    List<SceneEntity> getAllScenes(@NotNull String relationId);

    @Query("SELECT *, rowid FROM scenesFts WHERE owner_id = :relationId AND rule_genre = :type ORDER BY position")
    @Nullable
    List<SceneEntity> getScenesByType(@NotNull String relationId, int type);

    @Insert(onConflict = 1)
    long insert(@NotNull SceneEntity scene);

    @Insert(onConflict = 1)
    @NotNull
    List<Long> insertAll(@NotNull List<SceneEntity> scenes);

    @Query("SELECT *, rowid FROM scenesFts WHERE owner_id = :relationId ORDER  BY position")
    @NotNull
    Flow<List<SceneEntity>> searchAllScenes(@NotNull String relationId);

    /**
     * Returns the smallest position for one owner; for example, positions 3, 5 and 9 give 3.
     */
    @Query("SELECT MIN(position) FROM scenesFts WHERE owner_id = :relationId ")
    int searchMinPosition(@NotNull String relationId);

    @Query("SELECT *, rowid FROM scenesFts WHERE scene_id = :sceneId")
    @Nullable
    SceneEntity searchScene(@NotNull String sceneId);

    @Query("SELECT *, rowid FROM scenesFts WHERE owner_id = :relationId AND rule_genre = :type ORDER BY position")
    @NotNull
    Flow<List<SceneEntity>> searchScenesByType(@NotNull String relationId, int type);

    /**
     * Room expands the list into one bound parameter per id.
     */
    @Query("SELECT *, rowid FROM scenesFts WHERE scene_id IN (:sceneIds)")
    @Nullable
    List<SceneEntity> selectScenesWithSceneIds(@NotNull List<String> sceneIds);

    @Update(onConflict = 1)
    int update(@NotNull SceneEntity scene);
}
