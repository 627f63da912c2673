/*
 * Room access to the locationFts full-text table: a bulk insert that replaces on conflict, and a
 * MATCH search returning every location whose indexed text matches the given term.
 */
package com.calverex.smart.scene.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface LocationFstDao {
    @Insert(onConflict = 1)
    void insertAll(@NotNull List<LocationEntity> locations);

    @Nullable
    @Query("SELECT * FROM locationFts WHERE locationFts MATCH :countryCode")
    List<LocationEntity> searchAllLocation(@NotNull String countryCode);
}
