/*
 * Room database holding thing_ai_history, kept as one cached instance per user. The file name
 * includes the user hash from Utils, so each user has a separate file. getDatabase returns the
 * cached instance while the hash is unchanged; otherwise it builds a new one at version 3 with
 * both migrations registered.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistory
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistoryDao
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils

/**
 * With exportSchema false, Room writes no schema file for this database at build time.
 */
@Database(entities = [ThingAIHistory::class], version = 3, exportSchema = false)
abstract class ThingAIDatabase : RoomDatabase() {

    abstract fun textDao(): ThingAIHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: ThingAIDatabase? = null

        private var userIdMD5: String? = null

        fun getDatabase(context: Context): ThingAIDatabase {
            // Fast path without locking: the instance is returned while the user is unchanged.
            INSTANCE?.let {
                if (userIdMD5 == Utils.getUserIdMD5()) return it
            }

            return synchronized(this) {

                // The hash is read once, so the cached hash and the file name always match.
                val uid = Utils.getUserIdMD5()
                userIdMD5 = uid
                Room.databaseBuilder(
                    context,
                    ThingAIDatabase::class.java,
                    "ai_database_chat_${uid}"
                )
                    .addMigrations(DataBaseMigration.db_migration)
                    .addMigrations(DataBaseMigration.db_options_migration)
                    .build().also { INSTANCE = it }
            }
        }
    }

}
