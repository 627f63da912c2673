/*
 * Room access to the familyFts table: insert replaces any row that clashes on a constraint, and
 * the query returns every row stored for one home id.
 */
package com.calverex.smart.scene.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface FamilyFstDao {
    @Insert(onConflict = 1)
    long insert(@NotNull FamilySettingEntity bean);

    @Nullable
    @Query("SELECT * FROM familyFts WHERE home_id = :homeId")
    List<FamilySettingEntity> queryFamilySetting(long homeId);
}
