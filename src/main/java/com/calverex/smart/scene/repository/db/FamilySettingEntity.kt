/*
 * Room table row holding a last-time value and a new-cycle flag for each home.
 */
package com.calverex.smart.scene.repository.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * home_id is the primary key, so each home has at most one row.
 */
@Entity(tableName = "familyFts")
data class FamilySettingEntity(
    @PrimaryKey
    @ColumnInfo(name = "home_id")
    var homeId: Long = 0L,
    @ColumnInfo(name = "last_time")
    var lastTime: Long = 0L,

    @ColumnInfo(name = "is_new_cycle")
    var isNewCycle : Boolean = true,
)
