/*
 * Room migrations for the thing_ai_history table: version 1 to 2 adds a nullable channel column,
 * and 2 to 3 adds nullable options and session columns. ThingAIDatabase registers both, so older
 * user files step up to version 3 and keep their rows.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DataBaseMigration {
    companion object {
        val db_migration: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 新增 channel 字段
                database.execSQL("ALTER TABLE thing_ai_history ADD COLUMN channel TEXT")
            }
        }
        val db_options_migration: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 新增 options、session 字段
                database.execSQL("ALTER TABLE thing_ai_history ADD COLUMN options TEXT")
                database.execSQL("ALTER TABLE thing_ai_history ADD COLUMN session TEXT")
            }
        }
    }
}
