/*
 * Gives access to a single Room database that is built lazily the first time db is read.
 * saveApplication must be called before that read, or the lateinit application throws. The builder
 * registers the 1-to-2 migration and falls back to a destructive rebuild for any other version
 * change.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DbHelper {
    val db by lazy {
        Room.databaseBuilder(
            application,
            P2PHistoryDatabase::class.java,
            DB_NAME
        )
            .addMigrations(Migration1)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Initialized when the object is initialized, so it is set by the time the lazy builder reads
     * it.
     */
    private val DB_NAME = "p2pHistoryInfo.db"
    private val MIGRATIONS = arrayOf(Migration1)

    private lateinit var application: Application
    fun saveApplication(application: Application) {
        this.application = application
    }

    /**
     * Runs no SQL, so going from version 1 to 2 only raises the stored version number.
     */
    private object Migration1 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }

    private object CreatedCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            MIGRATIONS.forEach { migration ->
                migration.migrate(db)
            }
        }
    }


}
