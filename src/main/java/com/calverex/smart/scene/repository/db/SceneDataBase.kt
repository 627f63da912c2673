/*
 * Defines the SQLCipher-encrypted Room database for scenes, locations, logs and family settings.
 * buildDatabase first settles the passphrase from two stores, SecuredPreferenceStore and
 * ThingSecurityPreferenceGlobalUtil, making them agree and generating a random one only when both
 * are empty. A SupportFactory hook checks the key when the database opens. Room then opens schema
 * version 7 through six migrations and drops the tables when no migration path exists.
 */
package com.calverex.smart.scene.repository.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabaseCorruptException

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

import com.calverex.sdk.security.SecuredPreferenceStore
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.MD5Util
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.scene.repository.util.RepositoryAnalysisUtil

import java.util.UUID

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory

/**
 * Raising version needs a matching MIGRATION entry in buildDatabase, or the destructive fallback
 * erases all stored data on upgrade.
 */
@Database(
    entities = [
        SceneEntity::class,
        LocationEntity::class,
        LogEntity::class,
        FamilySettingEntity::class
    ], version = 7, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class SceneDataBase : RoomDatabase() {

    abstract fun sceneFtsDao(): SceneFstDao

    abstract fun locationFstDao(): LocationFstDao

    abstract fun logFstDao(): LogFstDao

    abstract fun familyFstDao(): FamilyFstDao

    companion object {
        private const val DB_TAG = "SceneDataBase"
        private const val DATABASE_NAME = "scene-db"
        private const val DATABASE_K = "scene-dbPlaintextK"
        private const val DATABASE_CACHE2_K = "scene-dbCache2textK"

        fun buildDatabase(context: Context): SceneDataBase {
            var pass: String = SecuredPreferenceStore.getSharedInstance().getString(DATABASE_K, "") ?: ""
            val cached2TextK: String = ThingSecurityPreferenceGlobalUtil.getString(DATABASE_CACHE2_K)
            L.d(
                DB_TAG,
                "legacy plain pass empty? ${pass.isEmpty()}, already cached plain pass empty? ${cached2TextK.isEmpty()}"
            )
            // Copies a non-empty primary value into the empty second store once; cached2TextK is
            // still empty afterwards, so the next check cannot fire in the same call.
            if (pass.isNotEmpty() && cached2TextK.isEmpty()) {
                L.i(DB_TAG, "legacy plain pass cached once.")
                ThingSecurityPreferenceGlobalUtil.set(DATABASE_CACHE2_K, pass)
            }
            // The second copy wins whenever the two differ, including when the primary is empty: a
            // primary of "" and a cached value of "X" make pass "X", rewrite the primary and skip
            // generation below.
            if (cached2TextK.isNotEmpty() && pass != cached2TextK) {
                RepositoryAnalysisUtil.eventSqlCipherPassException("CHANGED")
                SecuredPreferenceStore.getSharedInstance().edit().putString(DATABASE_K, cached2TextK)
                    .commit()
                L.e(DB_TAG, "legacy plain pass changed!!! Replace and persist storage.")
                pass = cached2TextK
            }
            // Reached only when both stores are empty; the new passphrase is the Base64 MD5 of the
            // key name plus a random UUID, and it is saved to both stores so later calls reuse it.
            if (pass.isEmpty()) {
                pass = MD5Util.md5AsBase64("$DATABASE_K${UUID.randomUUID()}")
                SecuredPreferenceStore.getSharedInstance().edit().putString(DATABASE_K, pass)
                    .commit()
                ThingSecurityPreferenceGlobalUtil.set(DATABASE_CACHE2_K, pass)
                L.i(DB_TAG, "legacy plain pass is empty!!! Produce a new one.")
                L.d(DB_TAG, "plain pass produced.")
            }
            val dataBasePass = SQLiteDatabase.getBytes(pass.toCharArray())

            // invokeCount is shared by preKey and postKey, so its numbers count the keying
            // callbacks this factory has run.
            val factory = SupportFactory(dataBasePass, object : SQLiteDatabaseHook {
                private var invokeCount = 1
                override fun preKey(database: SQLiteDatabase?) {
                    L.i(
                        DB_TAG,
                        "preKey{invokeCount = ${invokeCount++}}: pass is empty? ${dataBasePass.isEmpty()}"
                    )
                }

                // Reading sqlite_master needs the key to decrypt the file, so a wrong passphrase
                // or a damaged file throws here instead of on the first DAO query. Every
                // RuntimeException is rethrown as SQLiteDatabaseCorruptException, and the recreate
                // event is reported only for the "file is not a database" message.
                override fun postKey(db: SQLiteDatabase?) {
                    if (db != null) {
                        val now = System.currentTimeMillis()
                        L.i(DB_TAG, "postKey{invokeCount = ${invokeCount++}}: db.isOpen: ${db.isOpen}")
                        try {
                            val count: Cursor? = db.rawQuery("select count(1) from sqlite_master;", arrayOf())
                            count?.let { cursor ->
                                cursor.moveToFirst()
                                val table_count = cursor.getInt(0)
                                L.i(
                                    DB_TAG,
                                    "postKey: PRAGMA key suc, table count = $table_count, d = ${System.currentTimeMillis() - now}"
                                )
                                cursor.close()
                            }
                        } catch (re: RuntimeException) {
                            val msg =
                                "postKey: sql command {select count(1) from sqlite_master;} failed, reason: ${re.message}"
                            L.e(DB_TAG, msg)
                            if (re.message?.contains("file is not a database") == true) {
                                RepositoryAnalysisUtil.eventDBCorruptExceptionRecreate()
                            }
                            throw SQLiteDatabaseCorruptException(msg)
                        }
                        L.i(DB_TAG, "postKey: end, d = ${System.currentTimeMillis() - now}")
                    } else {
                        val msg = "postKey{invokeCount = ${invokeCount++}}: db is null!"
                        L.e(DB_TAG, msg)
                    }
                }
            })

            // Room tries the listed migrations first and wipes the schema through
            // fallbackToDestructiveMigration only when no chain reaches version 7;
            // openHelperFactory makes the database open through the SQLCipher factory.
            return Room.databaseBuilder(context, SceneDataBase::class.java, DATABASE_NAME)
                .addCallback(SceneDataBaseCallback())
                .addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                    MIGRATION_5_6, MIGRATION_6_7
                )
                .openHelperFactory(factory)
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    /**
     * Each override only calls L with DB_TAG and leaves the database untouched.
     */
    class SceneDataBaseCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            L.i(DB_TAG, "onCreate")
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            L.i(DB_TAG, "onOpen")
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            L.i(DB_TAG, "onDestructiveMigration")

        }
    }

}
