/*
 * Room database implementation that creates one DAO per table lazily, builds the SQLite open
 * helper that creates, drops and validates four tables, and sets up change tracking. Three tables
 * are FTS4 virtual tables, and familyFts is an ordinary table keyed by home_id. The open helper's
 * delegate runs createAllTables on a new file, dropAllTables on a destructive migration, and
 * onValidateSchema to compare the expected table descriptions with what the file actually holds.
 * onOpen stores the database handle and starts the invalidation tracker before any registered
 * callback runs. clearAllTables empties every table in one transaction, then checkpoints the log
 * and vacuums.
 */
package com.calverex.smart.scene.repository.db;

import androidx.annotation.NonNull;
import androidx.emoji2.text.e_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SceneDataBase_Impl extends SceneDataBase {
    /**
     * Each DAO is created at most once, under the instance lock; volatile lets the unlocked
     * fast-path read in each getter see a fully built instance.
     */
    private volatile FamilyFstDao _familyFstDao;
    private volatile LocationFstDao _locationFstDao;
    private volatile LogFstDao _logFstDao;
    private volatile SceneFstDao _sceneFstDao;

    @Override
    public FamilyFstDao familyFstDao() {
        FamilyFstDao familyFstDao;
        if (this._familyFstDao != null) {
            return this._familyFstDao;
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        synchronized (this) {
            if (this._familyFstDao == null) {
                this._familyFstDao = new FamilyFstDao_Impl(this);
            }
            // The field is copied to a local under the lock, so the value returned is the one that
            // was checked there.
            familyFstDao = this._familyFstDao;
        }
        return familyFstDao;
    }

    @Override
    public LocationFstDao locationFstDao() {
        LocationFstDao locationFstDao;
        if (this._locationFstDao != null) {
            return this._locationFstDao;
        }
        synchronized (this) {
            if (this._locationFstDao == null) {
                this._locationFstDao = new LocationFstDao_Impl(this);
            }
            locationFstDao = this._locationFstDao;
        }
        return locationFstDao;
    }

    @Override
    public LogFstDao logFstDao() {
        LogFstDao logFstDao;
        if (this._logFstDao != null) {
            return this._logFstDao;
        }
        synchronized (this) {
            if (this._logFstDao == null) {
                this._logFstDao = new LogFstDao_Impl(this);
            }
            logFstDao = this._logFstDao;
        }
        return logFstDao;
    }

    /**
     * The method name differs from its field and type, but it has to match the abstract method it
     * overrides.
     */
    @Override
    public SceneFstDao sceneFtsDao() {
        SceneFstDao sceneFstDao;
        if (this._sceneFstDao != null) {
            return this._sceneFstDao;
        }
        synchronized (this) {
            if (this._sceneFstDao == null) {
                this._sceneFstDao = new SceneFstDao_Impl(this);
            }
            sceneFstDao = this._sceneFstDao;
        }
        return sceneFstDao;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The helper is built with the configured factory, context and file name. RoomOpenHelper
        // wraps the delegate below and the two hash strings, which it compares with the hash
        // stored in room_master_table to detect a schema that does not match.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // These SQL strings appear again in onValidateSchema, and any column change must
                // be made in both places and in the entity, or validation fails.
                supportSQLiteDatabase.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts` USING FTS4(`match_type` INTEGER NOT NULL, `sub_match_type` INTEGER NOT NULL, `owner_id` TEXT, `scene_id` TEXT, `cover_icon` TEXT, `name` TEXT, `conditions` TEXT, `status_conditions` TEXT, `display_color` TEXT, `actions` TEXT, `enabled` INTEGER NOT NULL, `bound_for_panel` INTEGER NOT NULL, `stick_on_top` INTEGER NOT NULL, `bound_for_wifi_panel` INTEGER NOT NULL, `new_local_scene` INTEGER NOT NULL DEFAULT false, `local_linkage` INTEGER NOT NULL, `linkage_type` INTEGER, `arrow_icon_url` TEXT, `preconditions` TEXT, `panel_type` INTEGER NOT NULL, `disable_time` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `roomids` TEXT, `position` INTEGER NOT NULL, `outOfWork` INTEGER NOT NULL, `rule_genre` INTEGER NOT NULL, `categorys` TEXT, `gw_id` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `locationFts` USING FTS4(`area` TEXT, `province` TEXT, `city_name` TEXT, `city_id` TEXT, `pinyin` TEXT, `country_code` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `logsFts` USING FTS4(`action_id` TEXT, `action_entity_id` TEXT, `action_entity_name` TEXT, `execute_time` TEXT, `error_code` TEXT, `exec_status` INTEGER NOT NULL, `errorMsg` TEXT, `action_entity_url` TEXT, `action_executor` TEXT, `detail` TEXT, `relation_id` INTEGER NOT NULL, `event_id` TEXT)");
                // Despite its name, familyFts is a plain table with home_id as its primary key,
                // which is why it is validated with TableInfo rather than FtsTableInfo.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `familyFts` (`home_id` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `is_new_cycle` INTEGER NOT NULL, PRIMARY KEY(`home_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that RoomOpenHelper checks on later opens; it must
                // equal the first hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '768737a8993e74bb9601fcc91ac6b0f8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The same four tables that createAllTables makes are dropped here, and
                // destructive-migration callbacks run only after the drop.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `scenesFts`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `locationFts`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `logsFts`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `familyFts`");
                // The null check covers a database built without any registered callbacks.
                if (SceneDataBase_Impl.this.mCallbacks != null) {
                    int size = SceneDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SceneDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Tables already exist at this point from createAllTables, so only the callbacks
                // are notified.
                if (SceneDataBase_Impl.this.mCallbacks != null) {
                    int size = SceneDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SceneDataBase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle must be set before the invalidation tracker is initialized on it, and
                // callbacks run last so they find tracking already active.
                SceneDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                SceneDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (SceneDataBase_Impl.this.mCallbacks != null) {
                    int size = SceneDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SceneDataBase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // These are the expected scenesFts column names. FtsTableInfo equality compares
                // the table name, these names and the FTS options parsed from the create SQL, so
                // they must stay in step with createAllTables.
                HashSet hashSet = new HashSet(29);
                hashSet.add("match_type");
                hashSet.add("sub_match_type");
                hashSet.add("owner_id");
                hashSet.add("scene_id");
                hashSet.add("cover_icon");
                hashSet.add("name");
                hashSet.add("conditions");
                hashSet.add("status_conditions");
                hashSet.add("display_color");
                hashSet.add("actions");
                hashSet.add("enabled");
                hashSet.add("bound_for_panel");
                hashSet.add("stick_on_top");
                hashSet.add("bound_for_wifi_panel");
                hashSet.add("new_local_scene");
                hashSet.add("local_linkage");
                hashSet.add("linkage_type");
                hashSet.add("arrow_icon_url");
                hashSet.add("preconditions");
                hashSet.add("panel_type");
                hashSet.add("disable_time");
                hashSet.add("full_data");
                hashSet.add("roomids");
                hashSet.add("position");
                hashSet.add("outOfWork");
                hashSet.add("rule_genre");
                hashSet.add("categorys");
                hashSet.add("gw_id");
                FtsTableInfo ftsTableInfo = new FtsTableInfo("scenesFts", hashSet, "CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts` USING FTS4(`match_type` INTEGER NOT NULL, `sub_match_type` INTEGER NOT NULL, `owner_id` TEXT, `scene_id` TEXT, `cover_icon` TEXT, `name` TEXT, `conditions` TEXT, `status_conditions` TEXT, `display_color` TEXT, `actions` TEXT, `enabled` INTEGER NOT NULL, `bound_for_panel` INTEGER NOT NULL, `stick_on_top` INTEGER NOT NULL, `bound_for_wifi_panel` INTEGER NOT NULL, `new_local_scene` INTEGER NOT NULL DEFAULT false, `local_linkage` INTEGER NOT NULL, `linkage_type` INTEGER, `arrow_icon_url` TEXT, `preconditions` TEXT, `panel_type` INTEGER NOT NULL, `disable_time` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `roomids` TEXT, `position` INTEGER NOT NULL, `outOfWork` INTEGER NOT NULL, `rule_genre` INTEGER NOT NULL, `categorys` TEXT, `gw_id` TEXT)");
                // Reads the actual columns and options from the open file. A mismatch returns a
                // failed result whose message shows both descriptions, and Room then refuses to
                // use the database.
                FtsTableInfo ftsTableInfoRead = FtsTableInfo.read(supportSQLiteDatabase, "scenesFts");
                if (!ftsTableInfo.equals(ftsTableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "scenesFts(com.calverex.smart.scene.repository.db.SceneEntity).\n Expected:\n" + ftsTableInfo + "\n Found:\n" + ftsTableInfoRead);
                }
                HashSet hashSet2 = new HashSet(6);
                hashSet2.add("area");
                hashSet2.add("province");
                hashSet2.add("city_name");
                hashSet2.add("city_id");
                hashSet2.add("pinyin");
                hashSet2.add("country_code");
                FtsTableInfo ftsTableInfo2 = new FtsTableInfo("locationFts", hashSet2, "CREATE VIRTUAL TABLE IF NOT EXISTS `locationFts` USING FTS4(`area` TEXT, `province` TEXT, `city_name` TEXT, `city_id` TEXT, `pinyin` TEXT, `country_code` TEXT NOT NULL)");
                FtsTableInfo ftsTableInfoRead2 = FtsTableInfo.read(supportSQLiteDatabase, "locationFts");
                if (!ftsTableInfo2.equals(ftsTableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "locationFts(com.calverex.smart.scene.repository.db.LocationEntity).\n Expected:\n" + ftsTableInfo2 + "\n Found:\n" + ftsTableInfoRead2);
                }
                // logsFts has twelve columns, and the set must list every one; a missing or extra
                // name makes the comparison fail.
                HashSet hashSet3 = new HashSet(12);
                hashSet3.add("action_id");
                hashSet3.add("action_entity_id");
                hashSet3.add("action_entity_name");
                hashSet3.add("execute_time");
                hashSet3.add("error_code");
                hashSet3.add("exec_status");
                hashSet3.add("errorMsg");
                hashSet3.add("action_entity_url");
                hashSet3.add("action_executor");
                hashSet3.add("detail");
                hashSet3.add("relation_id");
                hashSet3.add("event_id");
                FtsTableInfo ftsTableInfo3 = new FtsTableInfo("logsFts", hashSet3, "CREATE VIRTUAL TABLE IF NOT EXISTS `logsFts` USING FTS4(`action_id` TEXT, `action_entity_id` TEXT, `action_entity_name` TEXT, `execute_time` TEXT, `error_code` TEXT, `exec_status` INTEGER NOT NULL, `errorMsg` TEXT, `action_entity_url` TEXT, `action_executor` TEXT, `detail` TEXT, `relation_id` INTEGER NOT NULL, `event_id` TEXT)");
                FtsTableInfo ftsTableInfoRead3 = FtsTableInfo.read(supportSQLiteDatabase, "logsFts");
                if (!ftsTableInfo3.equals(ftsTableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "logsFts(com.calverex.smart.scene.repository.db.LogEntity).\n Expected:\n" + ftsTableInfo3 + "\n Found:\n" + ftsTableInfoRead3);
                }
                // Each column entry must match the file on type, not-null flag and primary-key
                // position, which is 1 for home_id and 0 for the other columns.
                HashMap map = new HashMap(3);
                map.put("home_id", new TableInfo.Column("home_id", "INTEGER", true, 1, null, 1));
                map.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, 1));
                // The trailing empty set means the table is expected to have no indices.
                TableInfo tableInfo = new TableInfo("familyFts", map, e_2.u(map, "is_new_cycle", new TableInfo.Column("is_new_cycle", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "familyFts");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, e_2.m("familyFts(com.calverex.smart.scene.repository.db.FamilySettingEntity).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "768737a8993e74bb9601fcc91ac6b0f8", "dbbabbdbc3e36274cc6002b97d845c24")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Each FTS table is mapped to its _content shadow table, so writes to the shadow table are
        // reported as changes to the FTS table. familyFts needs no mapping, and the trailing names
        // are the tables that observers can watch.
        HashMap map = new HashMap(3);
        map.put("scenesFts", "scenesFts_content");
        map.put("locationFts", "locationFts_content");
        map.put("logsFts", "logsFts_content");
        return new InvalidationTracker(this, map, new HashMap(0), "scenesFts", "locationFts", "logsFts", "familyFts");
    }

    @Override
    public void clearAllTables() {
        // The main thread is refused because the deletes, checkpoint and VACUUM all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All four deletes share one transaction, so a failure leaves every table unchanged.
            writableDatabase.execSQL("DELETE FROM `scenesFts`");
            writableDatabase.execSQL("DELETE FROM `locationFts`");
            writableDatabase.execSQL("DELETE FROM `logsFts`");
            writableDatabase.execSQL("DELETE FROM `familyFts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main file before VACUUM reclaims
            // space. SQLite cannot vacuum inside a transaction, so VACUUM is skipped when an outer
            // transaction is still open around this call.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists, for each DAO, the type converter classes it needs, so Room can check that each
        // one was supplied to the builder.
        HashMap map = new HashMap();
        map.put(SceneFstDao.class, SceneFstDao_Impl.getRequiredConverters());
        map.put(LocationFstDao.class, LocationFstDao_Impl.getRequiredConverters());
        map.put(LogFstDao.class, LogFstDao_Impl.getRequiredConverters());
        map.put(FamilyFstDao.class, FamilyFstDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so this returns an empty spec set and getAutoMigrations
        // returns an empty list.
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }
}
