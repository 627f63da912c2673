package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistoryDao;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the AI assistant history: one table, thing_ai_history, at schema version 3.
 */
public final class ThingAIDatabase_Impl extends ThingAIDatabase {
    private static final String IDENTITY_HASH = "5b1f0c2d9e7a4b3c8d6e1f2a3b4c5d6e";
    private static final String CREATE_HISTORY = "CREATE TABLE IF NOT EXISTS `thing_ai_history` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `message` TEXT, `request_id` TEXT, `user_id` TEXT, `home_id` INTEGER, `source` INTEGER, `data` TEXT, `create_time` INTEGER, `updateTime` INTEGER, `type` TEXT, `channel` TEXT, `options` TEXT, `session` TEXT)";

    private volatile ThingAIHistoryDao _thingAIHistoryDao;

    @Override
    public ThingAIHistoryDao textDao() {
        if (this._thingAIHistoryDao != null) {
            return this._thingAIHistoryDao;
        }
        synchronized (this) {
            if (this._thingAIHistoryDao == null) {
                this._thingAIHistoryDao = new ThingAIHistoryDao_Impl(this);
            }
            return this._thingAIHistoryDao;
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_HISTORY);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `thing_ai_history`");
                if (ThingAIDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : ThingAIDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (ThingAIDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : ThingAIDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                ThingAIDatabase_Impl.this.mDatabase = db;
                ThingAIDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ThingAIDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : ThingAIDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(14);
                columns.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("home_id", new TableInfo.Column("home_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("source", new TableInfo.Column("source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("session", new TableInfo.Column("session", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("thing_ai_history", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "thing_ai_history");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "thing_ai_history(com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistory).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "9c8b7a6f5e4d3c2b1a0f9e8d7c6b5a49")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "thing_ai_history");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `thing_ai_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(ThingAIHistoryDao.class, ThingAIHistoryDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }
}
