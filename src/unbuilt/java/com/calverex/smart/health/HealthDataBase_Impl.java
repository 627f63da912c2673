/*
 * Implements the Room database for fourteen health tables: it creates, drops, validates and
 * empties them, and hands out one lazily built DAO per DAO interface. Room's open helper drives
 * the flow. On a new file the delegate's createAllTables builds the schema and writes the hash
 * into room_master_table. After migrations, onValidateSchema compares each table with its expected
 * shape, and onOpen stores the connection and starts invalidation tracking. The same table names
 * appear in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema, so adding, renaming or removing a table means editing all five places, plus a
 * field and getter if it has a DAO.
 */
package com.calverex.smart.health;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calverex.smart.health.bean.bpg.BpgAvgDao;
import com.calverex.smart.health.bean.bpg.BpgAvgDao_Impl;
import com.calverex.smart.health.bean.bpg.BpgDao;
import com.calverex.smart.health.bean.bpg.BpgDao_Impl;
import com.calverex.smart.health.bean.common.CommonDao;
import com.calverex.smart.health.bean.common.CommonDao_Impl;
import com.calverex.smart.health.bean.common.CommonDayDao;
import com.calverex.smart.health.bean.common.CommonDayDao_Impl;
import com.calverex.smart.health.bean.common.CommonHourDao;
import com.calverex.smart.health.bean.common.CommonHourDao_Impl;
import com.calverex.smart.health.bean.oxi.OxiAvgDao;
import com.calverex.smart.health.bean.oxi.OxiAvgDao_Impl;
import com.calverex.smart.health.bean.oxi.OxiDao;
import com.calverex.smart.health.bean.oxi.OxiDao_Impl;
import com.calverex.smart.health.bean.rope.RopeHonorDao;
import com.calverex.smart.health.bean.rope.RopeHonorDao_Impl;
import com.calverex.smart.health.bean.scale.ScaleDayDao;
import com.calverex.smart.health.bean.scale.ScaleDayDao_Impl;
import com.calverex.smart.health.bean.scale.ScaleTrendDao;
import com.calverex.smart.health.bean.scale.ScaleTrendDao_Impl;
import com.calverex.smart.health.bean.unit.UnitDao;
import com.calverex.smart.health.bean.unit.UnitDao_Impl;
import com.calverex.smart.health.bean.user.UserDao;
import com.calverex.smart.health.bean.user.UserDao_Impl;
import com.calverex.smart.health.bean.watch.SleepDao;
import com.calverex.smart.health.bean.watch.SleepDao_Impl;
import com.calverex.smart.health.bean.watch.SportDao;
import com.calverex.smart.health.bean.watch.SportDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked suppression covers the raw HashMap and HashSet values used in the schema checks
 * and the converter map. The class is final and supplies every abstract hook of HealthDataBase:
 * schema, open helper, tracker and DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthDataBase_Impl extends HealthDataBase {
    // Each of these fourteen fields caches one DAO implementation and stays null until its getter
    // first runs. Volatile makes a DAO built under the lock visible to threads that read the field
    // without taking the lock.
    private volatile BpgAvgDao _bpgAvgDao;
    private volatile BpgDao _bpgDao;
    private volatile CommonDao _commonDao;
    private volatile CommonDayDao _commonDayDao;
    private volatile CommonHourDao _commonHourDao;
    private volatile OxiAvgDao _oxiAvgDao;
    private volatile OxiDao _oxiDao;
    private volatile RopeHonorDao _ropeHonorDao;
    private volatile ScaleDayDao _scaleDayDao;
    private volatile ScaleTrendDao _scaleTrendDao;
    private volatile SleepDao _sleepDao;
    private volatile SportDao _sportDao;
    private volatile UnitDao _unitDao;
    private volatile UserDao _userDao;

    // Deletes every row from every table in one transaction, then checkpoints the log and compacts
    // the file. assertNotMainThread throws when called on the main thread, unless the builder
    // allowed main-thread queries.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable database creates, migrates or validates the file first if it has
        // not been opened yet, so the deletes run against the current schema.
        SupportSQLiteDatabase open = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than the raw connection, so
            // Room syncs its invalidation triggers first and notifies observers of the cleared
            // tables when the outermost transaction ends.
            super.beginTransaction();
            // No table declares a foreign key (every foreign-key set in onValidateSchema is
            // empty), so the order of these DELETE statements does not matter. A table left off
            // this list keeps its rows after a clear.
            open.execSQL("DELETE FROM `UnitData`");
            open.execSQL("DELETE FROM `UserInfo`");
            open.execSQL("DELETE FROM `ScaleTrendData`");
            open.execSQL("DELETE FROM `ScaleDayData`");
            open.execSQL("DELETE FROM `BpgData`");
            open.execSQL("DELETE FROM `BpgAvgData`");
            open.execSQL("DELETE FROM `CommonHourData`");
            open.execSQL("DELETE FROM `CommonDayData`");
            open.execSQL("DELETE FROM `CommonData`");
            open.execSQL("DELETE FROM `SleepData`");
            open.execSQL("DELETE FROM `SportData`");
            open.execSQL("DELETE FROM `OxiAvgData`");
            open.execSQL("DELETE FROM `OxiData`");
            open.execSQL("DELETE FROM `RopeHonorData`");
            // Marks the transaction for commit. If any DELETE above throws, this line is skipped
            // and endTransaction rolls every table back, so the clear is all or nothing.
            super.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so this method does not leave its own transaction
            // level open on the connection.
            super.endTransaction();
            // A full write-ahead-log checkpoint copies the committed deletions into the main
            // database file. The cursor is closed at once because only the side effect is wanted.
            // When the connection is not in WAL mode, SQLite treats the checkpoint as a no-op.
            // This step also runs after a failed clear.
            open.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When clearAllTables runs within an outer
            // transaction, endTransaction above only closes the nested level, so this check skips
            // compaction instead of letting VACUUM throw.
            if (!open.inTransaction()) {
                // VACUUM rebuilds the file so pages freed by the deletes are returned and the file
                // shrinks on disk.
                open.execSQL("VACUUM");
            }
        }
    }

    // Builds the tracker that maps writes to table names so observers of queries on those tables
    // are refreshed. Both maps are empty: no table is mapped to a shadow table and no view is
    // mapped to base tables.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // A table missing from this list is unknown to the tracker and cannot be observed. For
        // example, after a Room write to BpgData in a transaction, queries observing BpgData are
        // re-run once that transaction ends.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "UnitData", "UserInfo", "ScaleTrendData", "ScaleDayData", "BpgData", "BpgAvgData", "CommonHourData", "CommonDayData", "CommonData", "SleepData", "SportData", "OxiAvgData", "OxiData", "RopeHonorData");
    }

    // Builds the SQLite open helper. RoomOpenHelper wraps the delegate below and, from the version
    // and hash stored in the file, decides whether to create, migrate, drop and recreate, or just
    // check the schema. The caller's factory in the configuration makes the actual helper. A null
    // config.name gives an in-memory database.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 3. When a file records a lower version,
        // RoomOpenHelper applies migrations from the configuration. If none covers the step and
        // destructive migration is allowed, it calls dropAllTables then createAllTables. Otherwise
        // the open fails.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            // Runs for a new file and again after dropAllTables during destructive migration.
            // Every statement uses IF NOT EXISTS, so a table or index that already exists does not
            // make it fail.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // UnitData is keyed by unitId. The unique index makes (devId, bindUser, unitName)
                // a second key. For example, rows with unitId "a" and "b" that both carry devId
                // "d1", bindUser "u1" and unitName "n1" conflict even though their primary keys
                // differ. SQLite treats NULLs as distinct in a unique index, so rows with a null
                // in any of the three columns do not conflict this way.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UnitData` (`unitId` TEXT NOT NULL, `devId` TEXT, `bindUser` TEXT, `unitName` TEXT, `unitValue` TEXT, PRIMARY KEY(`unitId`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UnitData_devId_bindUser_unitName` ON `UnitData` (`devId`, `bindUser`, `unitName`)");
                // UserInfo's numeric columns are all NOT NULL while its text columns allow null,
                // so an insert that binds null to sex, height, status or any other number fails
                // the constraint. Validation below expects exactly these 26 columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` TEXT NOT NULL, `devId` TEXT, `userName` TEXT, `avatar` TEXT, `sex` INTEGER NOT NULL, `birthday` INTEGER NOT NULL, `height` REAL NOT NULL, `weight` REAL NOT NULL, `targetWeight` REAL NOT NULL, `weightUnit` TEXT, `heightUnit` TEXT, `jumpRopeTarget` INTEGER NOT NULL, `mileageUnit` TEXT, `stepGoalDaily` INTEGER NOT NULL, `stepTarget` INTEGER NOT NULL, `weightGoal` REAL NOT NULL, `timeZoneId` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `ownerId` TEXT, `userType` INTEGER NOT NULL, `contact` TEXT, `bindUser` TEXT, `diseaseHistory` TEXT, `model` INTEGER NOT NULL, `extInfo` TEXT, PRIMARY KEY(`id`))");
                // Non-unique, so any number of users may share a status value. It only serves
                // lookups and filters on status.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserInfo_status` ON `UserInfo` (`status`)");
                // ScaleTrendData has no index beyond its uuid key, so several rows may share the
                // same user, device and day, unlike ScaleDayData below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ScaleTrendData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `scale` INTEGER NOT NULL, `weight` REAL NOT NULL, `body_r` REAL NOT NULL, `heart` REAL NOT NULL, `day` TEXT, `ext_info` TEXT, `status` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, `gmt_create` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ScaleDayData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `weight` REAL NOT NULL, `body_r` REAL NOT NULL, `day` TEXT, `status` INTEGER NOT NULL, `gmt_create` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Makes (userId, devId, day) unique in ScaleDayData. A second row with userId
                // "u1", devId "d1", day "x" and a new uuid violates it. What follows depends on
                // the conflict strategy of the DAO that inserts it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ScaleDayData_userId_devId_day` ON `ScaleDayData` (`userId`, `devId`, `day`)");
                // BpgData keeps single readings with text fields bpLevel and remark and no
                // secondary index, so repeated rows for one day are allowed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BpgData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `sys` INTEGER NOT NULL, `dia` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `bpLevel` TEXT, `arr` INTEGER NOT NULL, `remark` TEXT, `day` TEXT, `ext_info` TEXT, `status` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, `gmt_create` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // BpgAvgData has the same numeric columns as BpgData, without bpLevel, arr, remark
                // and ext_info. It has no unique index, unlike OxiAvgData and ScaleDayData, so one
                // user, device and day can hold several rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BpgAvgData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `sys` INTEGER NOT NULL, `dia` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `day` TEXT, `status` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, `gmt_create` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // CommonHourData and CommonDayData carry the same aggregate columns. They differ
                // only in an hour or a day column, which sit at different positions. Validation
                // compares columns by name, so their order in the CREATE text is not checked.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CommonHourData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `healthType` TEXT, `healthCode` TEXT, `sum` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `rec` REAL NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL, `scale` INTEGER NOT NULL, `gmt_create` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, `hour` TEXT, PRIMARY KEY(`uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CommonDayData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `healthType` TEXT, `healthCode` TEXT, `sum` REAL NOT NULL, `max` REAL NOT NULL, `min` REAL NOT NULL, `rec` REAL NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL, `scale` INTEGER NOT NULL, `day` TEXT, `gmt_create` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // CommonData keeps raw values as text in healthValue, with both day and hour
                // columns and no index other than the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CommonData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `healthType` TEXT, `healthCode` TEXT, `healthValue` TEXT, `day` TEXT, `hour` TEXT, `scale` INTEGER NOT NULL, `gmt_create` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // SleepData has no status or gmt_modified column, unlike most of the other
                // measurement tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SleepData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `deepSleep` INTEGER NOT NULL, `lightSleep` INTEGER NOT NULL, `wakeUp` INTEGER NOT NULL, `totalSleep` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `sleepContent` TEXT, `gmt_create` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // SportData has no userId column; its rows carry only devId alongside the uuid
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SportData` (`uuid` TEXT NOT NULL, `devId` TEXT, `type` INTEGER NOT NULL, `healthType` TEXT, `sportType` TEXT, `sportTime` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL, `maxRate` INTEGER NOT NULL, `minRate` INTEGER NOT NULL, `avgRate` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `OxiAvgData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `spo2` REAL NOT NULL, `pr` REAL NOT NULL, `rr` REAL NOT NULL, `pi` REAL NOT NULL, `day` TEXT, `status` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Makes (userId, devId, day) unique in OxiAvgData, in the same way as the
                // ScaleDayData index above.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OxiAvgData_userId_devId_day` ON `OxiAvgData` (`userId`, `devId`, `day`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `OxiData` (`uuid` TEXT NOT NULL, `userId` TEXT, `devId` TEXT, `spo2` REAL NOT NULL, `pr` REAL NOT NULL, `rr` REAL NOT NULL, `pi` REAL NOT NULL, `plethysmogram` TEXT, `day` TEXT, `ext_info` TEXT, `status` INTEGER NOT NULL, `gmt_modified` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // RopeHonorData is the only table whose CREATE statement declares column defaults.
                // The default texts in onValidateSchema ("''" and "0") must match them, or
                // validation reports this table as changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RopeHonorData` (`uuid` TEXT NOT NULL DEFAULT '', `userId` TEXT, `product_id` TEXT, `challenge_level` INTEGER NOT NULL DEFAULT 0, `challenge_size` INTEGER NOT NULL DEFAULT 0, `gmt_modified` INTEGER NOT NULL DEFAULT 0, `gmt_create` INTEGER NOT NULL DEFAULT 0, `ext_info` TEXT, PRIMARY KEY(`uuid`))");
                // Room's bookkeeping table: it holds the schema hash that later opens compare with
                // this build's expected hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash to
                // RoomOpenHelper below. On later opens, a stored value that matches neither of the
                // two hashes given to RoomOpenHelper makes the open fail.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf3da51e5238bf1cd328ddfaa0bada88')");
            }

            // Runs only during destructive migration, before createAllTables rebuilds the schema.
            // Callbacks get onDestructiveMigration after all fourteen drops, so they see a file
            // without these tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UnitData`");
                db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
                db.execSQL("DROP TABLE IF EXISTS `ScaleTrendData`");
                db.execSQL("DROP TABLE IF EXISTS `ScaleDayData`");
                db.execSQL("DROP TABLE IF EXISTS `BpgData`");
                db.execSQL("DROP TABLE IF EXISTS `BpgAvgData`");
                db.execSQL("DROP TABLE IF EXISTS `CommonHourData`");
                db.execSQL("DROP TABLE IF EXISTS `CommonDayData`");
                db.execSQL("DROP TABLE IF EXISTS `CommonData`");
                db.execSQL("DROP TABLE IF EXISTS `SleepData`");
                db.execSQL("DROP TABLE IF EXISTS `SportData`");
                db.execSQL("DROP TABLE IF EXISTS `OxiAvgData`");
                db.execSQL("DROP TABLE IF EXISTS `OxiData`");
                db.execSQL("DROP TABLE IF EXISTS `RopeHonorData`");
                // mCallbacks is null when the builder registered no callbacks, hence the guard.
                // Callbacks then run in list order.
                if (HealthDataBase_Impl.this.mCallbacks != null) {
                    int size = HealthDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HealthDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables and the hash write, so callbacks can
            // already query or seed the new tables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (HealthDataBase_Impl.this.mCallbacks != null) {
                    int size = HealthDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HealthDataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            // Runs on every open after creation, migration or validation has succeeded.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the live connection on the database before tracking starts and before
                // callbacks run, so queries issued from onOpen callbacks use this connection.
                HealthDataBase_Impl.this.mDatabase = db;
                // Sets up Room's change-tracking state on this connection. Without it, writes
                // would not reach observers registered through the tracker.
                HealthDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (HealthDataBase_Impl.this.mCallbacks != null) {
                    int size = HealthDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HealthDataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Runs before any migration step.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes the triggers Room keeps for FTS tables so migration SQL can alter tables
                // freely. This schema creates no FTS tables and no views, so onPostMigrate has
                // nothing to restore.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // RoomOpenHelper calls this to compare the file with the expected schema, after
            // migrations or when the file has no stored hash. Tables are checked in a fixed order
            // and the method returns at the first mismatch, so the message names only one table
            // even when several differ.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count (5 here). Column arguments are name,
                // SQL type, not-null flag, position in the primary key (1 for the key column, 0
                // otherwise) and default-value text, with null meaning no default.
                HashMap hashMap = new HashMap(5);
                hashMap.put("unitId", new TableInfo.Column("unitId", "TEXT", true, 1, null, 1));
                hashMap.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap.put("bindUser", new TableInfo.Column("bindUser", "TEXT", false, 0, null, 1));
                hashMap.put("unitName", new TableInfo.Column("unitName", "TEXT", false, 0, null, 1));
                hashMap.put("unitValue", new TableInfo.Column("unitValue", "TEXT", false, 0, null, 1));
                // The first set holds expected foreign keys and is empty here, as for every table.
                // The second holds expected indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Must match the CREATE UNIQUE INDEX above in name, uniqueness, column order and
                // ASC ordering. Any difference, even in the index name, fails the check.
                hashSet2.add(new TableInfo.Index("index_UnitData_devId_bindUser_unitName", true, Arrays.asList("devId", "bindUser", "unitName"), Arrays.asList("ASC", "ASC", "ASC")));
                // The expected table is built from the columns, foreign keys and indices above,
                // and then compared as a whole.
                TableInfo tableInfo = new TableInfo("UnitData", hashMap, hashSet, hashSet2);
                // Reads the actual columns, foreign keys and created indices from SQLite. A table
                // absent from the file reads back with no columns and fails the comparison.
                TableInfo found = TableInfo.read(_db, "UnitData");
                if (!tableInfo.equals(found)) {
                    // The result names the table and its entity class and dumps the expected and
                    // found definitions. RoomOpenHelper fails the open with this text.
                    return new RoomOpenHelper.ValidationResult(false, "UnitData(com.calverex.smart.health.bean.unit.UnitData).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
                }
                // UserInfo has 26 columns, matching its CREATE statement one for one. Adding an
                // entity field needs a put here, a change to the CREATE text, and a migration for
                // existing files, which otherwise read back without the column.
                HashMap hashMap2 = new HashMap(26);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap2.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                hashMap2.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                hashMap2.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
                hashMap2.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, 1));
                hashMap2.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                hashMap2.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                hashMap2.put("targetWeight", new TableInfo.Column("targetWeight", "REAL", true, 0, null, 1));
                hashMap2.put("weightUnit", new TableInfo.Column("weightUnit", "TEXT", false, 0, null, 1));
                hashMap2.put("heightUnit", new TableInfo.Column("heightUnit", "TEXT", false, 0, null, 1));
                hashMap2.put("jumpRopeTarget", new TableInfo.Column("jumpRopeTarget", "INTEGER", true, 0, null, 1));
                hashMap2.put("mileageUnit", new TableInfo.Column("mileageUnit", "TEXT", false, 0, null, 1));
                hashMap2.put("stepGoalDaily", new TableInfo.Column("stepGoalDaily", "INTEGER", true, 0, null, 1));
                hashMap2.put("stepTarget", new TableInfo.Column("stepTarget", "INTEGER", true, 0, null, 1));
                hashMap2.put("weightGoal", new TableInfo.Column("weightGoal", "REAL", true, 0, null, 1));
                hashMap2.put("timeZoneId", new TableInfo.Column("timeZoneId", "TEXT", false, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap2.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, 1));
                hashMap2.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
                hashMap2.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, 1));
                hashMap2.put("bindUser", new TableInfo.Column("bindUser", "TEXT", false, 0, null, 1));
                hashMap2.put("diseaseHistory", new TableInfo.Column("diseaseHistory", "TEXT", false, 0, null, 1));
                hashMap2.put("model", new TableInfo.Column("model", "INTEGER", true, 0, null, 1));
                hashMap2.put("extInfo", new TableInfo.Column("extInfo", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                // The false flag marks this index as non-unique, matching the plain CREATE INDEX
                // on status.
                hashSet4.add(new TableInfo.Index("index_UserInfo_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
                TableInfo tableInfo2 = new TableInfo("UserInfo", hashMap2, hashSet3, hashSet4);
                TableInfo found2 = TableInfo.read(_db, "UserInfo");
                if (!tableInfo2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.calverex.smart.health.bean.user.UserInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
                }
                // ScaleTrendData has 12 columns. Both sets below are empty, so an index on this
                // table in the file would be reported as a mismatch.
                HashMap hashMap3 = new HashMap(12);
                hashMap3.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap3.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap3.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap3.put("scale", new TableInfo.Column("scale", "INTEGER", true, 0, null, 1));
                hashMap3.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                hashMap3.put("body_r", new TableInfo.Column("body_r", "REAL", true, 0, null, 1));
                hashMap3.put("heart", new TableInfo.Column("heart", "REAL", true, 0, null, 1));
                hashMap3.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap3.put("ext_info", new TableInfo.Column("ext_info", "TEXT", false, 0, null, 1));
                hashMap3.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap3.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                hashMap3.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("ScaleTrendData", hashMap3, hashSet5, hashSet6);
                TableInfo found3 = TableInfo.read(_db, "ScaleTrendData");
                if (!tableInfo3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScaleTrendData(com.calverex.smart.health.bean.scale.ScaleTrendData).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
                }
                // ScaleDayData has 9 columns. gmt_create and gmt_modified appear in the opposite
                // order from ScaleTrendData, which is allowed because columns are matched by name.
                HashMap hashMap4 = new HashMap(9);
                hashMap4.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap4.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap4.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap4.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                hashMap4.put("body_r", new TableInfo.Column("body_r", "REAL", true, 0, null, 1));
                hashMap4.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap4.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap4.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                hashMap4.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(1);
                // Mirrors the unique (userId, devId, day) index created for ScaleDayData.
                hashSet8.add(new TableInfo.Index("index_ScaleDayData_userId_devId_day", true, Arrays.asList("userId", "devId", "day"), Arrays.asList("ASC", "ASC", "ASC")));
                TableInfo tableInfo4 = new TableInfo("ScaleDayData", hashMap4, hashSet7, hashSet8);
                TableInfo found4 = TableInfo.read(_db, "ScaleDayData");
                if (!tableInfo4.equals(found4)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScaleDayData(com.calverex.smart.health.bean.scale.ScaleDayData).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4);
                }
                // BpgData has 14 columns. sys, dia, pulse and arr are NOT NULL integers, while
                // bpLevel and remark may be null.
                HashMap hashMap5 = new HashMap(14);
                hashMap5.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap5.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap5.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap5.put("sys", new TableInfo.Column("sys", "INTEGER", true, 0, null, 1));
                hashMap5.put("dia", new TableInfo.Column("dia", "INTEGER", true, 0, null, 1));
                hashMap5.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, 1));
                hashMap5.put("bpLevel", new TableInfo.Column("bpLevel", "TEXT", false, 0, null, 1));
                hashMap5.put("arr", new TableInfo.Column("arr", "INTEGER", true, 0, null, 1));
                hashMap5.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                hashMap5.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap5.put("ext_info", new TableInfo.Column("ext_info", "TEXT", false, 0, null, 1));
                hashMap5.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap5.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                hashMap5.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("BpgData", hashMap5, hashSet9, hashSet10);
                TableInfo found5 = TableInfo.read(_db, "BpgData");
                if (!tableInfo5.equals(found5)) {
                    return new RoomOpenHelper.ValidationResult(false, "BpgData(com.calverex.smart.health.bean.bpg.BpgData).\n Expected:\n" + tableInfo5 + "\n Found:\n" + found5);
                }
                // BpgAvgData has 10 columns and no indices.
                HashMap hashMap6 = new HashMap(10);
                hashMap6.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap6.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap6.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap6.put("sys", new TableInfo.Column("sys", "INTEGER", true, 0, null, 1));
                hashMap6.put("dia", new TableInfo.Column("dia", "INTEGER", true, 0, null, 1));
                hashMap6.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, 1));
                hashMap6.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap6.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap6.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                hashMap6.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo6 = new TableInfo("BpgAvgData", hashMap6, hashSet11, hashSet12);
                TableInfo found6 = TableInfo.read(_db, "BpgAvgData");
                if (!tableInfo6.equals(found6)) {
                    return new RoomOpenHelper.ValidationResult(false, "BpgAvgData(com.calverex.smart.health.bean.bpg.BpgAvgData).\n Expected:\n" + tableInfo6 + "\n Found:\n" + found6);
                }
                // CommonHourData has 15 columns. hour is last here and in the CREATE text, but
                // only names and attributes are compared.
                HashMap hashMap7 = new HashMap(15);
                hashMap7.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap7.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap7.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap7.put("healthType", new TableInfo.Column("healthType", "TEXT", false, 0, null, 1));
                hashMap7.put("healthCode", new TableInfo.Column("healthCode", "TEXT", false, 0, null, 1));
                hashMap7.put("sum", new TableInfo.Column("sum", "REAL", true, 0, null, 1));
                hashMap7.put("max", new TableInfo.Column("max", "REAL", true, 0, null, 1));
                hashMap7.put("min", new TableInfo.Column("min", "REAL", true, 0, null, 1));
                hashMap7.put("rec", new TableInfo.Column("rec", "REAL", true, 0, null, 1));
                hashMap7.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap7.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
                hashMap7.put("scale", new TableInfo.Column("scale", "INTEGER", true, 0, null, 1));
                hashMap7.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                hashMap7.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                hashMap7.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, 1));
                HashSet hashSet13 = new HashSet(0);
                HashSet hashSet14 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("CommonHourData", hashMap7, hashSet13, hashSet14);
                TableInfo found7 = TableInfo.read(_db, "CommonHourData");
                if (!tableInfo7.equals(found7)) {
                    return new RoomOpenHelper.ValidationResult(false, "CommonHourData(com.calverex.smart.health.bean.common.CommonHourData).\n Expected:\n" + tableInfo7 + "\n Found:\n" + found7);
                }
                // CommonDayData has 15 columns, the same set as CommonHourData with day in place
                // of hour.
                HashMap hashMap8 = new HashMap(15);
                hashMap8.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap8.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap8.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap8.put("healthType", new TableInfo.Column("healthType", "TEXT", false, 0, null, 1));
                hashMap8.put("healthCode", new TableInfo.Column("healthCode", "TEXT", false, 0, null, 1));
                hashMap8.put("sum", new TableInfo.Column("sum", "REAL", true, 0, null, 1));
                hashMap8.put("max", new TableInfo.Column("max", "REAL", true, 0, null, 1));
                hashMap8.put("min", new TableInfo.Column("min", "REAL", true, 0, null, 1));
                hashMap8.put("rec", new TableInfo.Column("rec", "REAL", true, 0, null, 1));
                hashMap8.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap8.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
                hashMap8.put("scale", new TableInfo.Column("scale", "INTEGER", true, 0, null, 1));
                hashMap8.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap8.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                hashMap8.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                HashSet hashSet15 = new HashSet(0);
                HashSet hashSet16 = new HashSet(0);
                TableInfo tableInfo8 = new TableInfo("CommonDayData", hashMap8, hashSet15, hashSet16);
                TableInfo found8 = TableInfo.read(_db, "CommonDayData");
                if (!tableInfo8.equals(found8)) {
                    return new RoomOpenHelper.ValidationResult(false, "CommonDayData(com.calverex.smart.health.bean.common.CommonDayData).\n Expected:\n" + tableInfo8 + "\n Found:\n" + found8);
                }
                // CommonData has 11 columns. healthValue is text and may be null.
                HashMap hashMap9 = new HashMap(11);
                hashMap9.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap9.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap9.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap9.put("healthType", new TableInfo.Column("healthType", "TEXT", false, 0, null, 1));
                hashMap9.put("healthCode", new TableInfo.Column("healthCode", "TEXT", false, 0, null, 1));
                hashMap9.put("healthValue", new TableInfo.Column("healthValue", "TEXT", false, 0, null, 1));
                hashMap9.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap9.put("hour", new TableInfo.Column("hour", "TEXT", false, 0, null, 1));
                hashMap9.put("scale", new TableInfo.Column("scale", "INTEGER", true, 0, null, 1));
                hashMap9.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                hashMap9.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                HashSet hashSet17 = new HashSet(0);
                HashSet hashSet18 = new HashSet(0);
                TableInfo tableInfo9 = new TableInfo("CommonData", hashMap9, hashSet17, hashSet18);
                TableInfo found9 = TableInfo.read(_db, "CommonData");
                if (!tableInfo9.equals(found9)) {
                    return new RoomOpenHelper.ValidationResult(false, "CommonData(com.calverex.smart.health.bean.common.CommonData).\n Expected:\n" + tableInfo9 + "\n Found:\n" + found9);
                }
                // SleepData has 10 columns. sleepContent is the only nullable one besides the id
                // columns.
                HashMap hashMap10 = new HashMap(10);
                hashMap10.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap10.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap10.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap10.put("deepSleep", new TableInfo.Column("deepSleep", "INTEGER", true, 0, null, 1));
                hashMap10.put("lightSleep", new TableInfo.Column("lightSleep", "INTEGER", true, 0, null, 1));
                hashMap10.put("wakeUp", new TableInfo.Column("wakeUp", "INTEGER", true, 0, null, 1));
                hashMap10.put("totalSleep", new TableInfo.Column("totalSleep", "INTEGER", true, 0, null, 1));
                hashMap10.put("rem", new TableInfo.Column("rem", "INTEGER", true, 0, null, 1));
                hashMap10.put("sleepContent", new TableInfo.Column("sleepContent", "TEXT", false, 0, null, 1));
                hashMap10.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, null, 1));
                HashSet hashSet19 = new HashSet(0);
                HashSet hashSet20 = new HashSet(0);
                TableInfo tableInfo10 = new TableInfo("SleepData", hashMap10, hashSet19, hashSet20);
                TableInfo found10 = TableInfo.read(_db, "SleepData");
                if (!tableInfo10.equals(found10)) {
                    return new RoomOpenHelper.ValidationResult(false, "SleepData(com.calverex.smart.health.bean.watch.SleepData).\n Expected:\n" + tableInfo10 + "\n Found:\n" + found10);
                }
                // SportData has 14 columns and no userId.
                HashMap hashMap11 = new HashMap(14);
                hashMap11.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap11.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap11.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap11.put("healthType", new TableInfo.Column("healthType", "TEXT", false, 0, null, 1));
                hashMap11.put("sportType", new TableInfo.Column("sportType", "TEXT", false, 0, null, 1));
                hashMap11.put("sportTime", new TableInfo.Column("sportTime", "INTEGER", true, 0, null, 1));
                hashMap11.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                hashMap11.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, 1));
                hashMap11.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, 1));
                hashMap11.put("maxRate", new TableInfo.Column("maxRate", "INTEGER", true, 0, null, 1));
                hashMap11.put("minRate", new TableInfo.Column("minRate", "INTEGER", true, 0, null, 1));
                hashMap11.put("avgRate", new TableInfo.Column("avgRate", "INTEGER", true, 0, null, 1));
                hashMap11.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                hashMap11.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet21 = new HashSet(0);
                HashSet hashSet22 = new HashSet(0);
                TableInfo tableInfo11 = new TableInfo("SportData", hashMap11, hashSet21, hashSet22);
                TableInfo found11 = TableInfo.read(_db, "SportData");
                if (!tableInfo11.equals(found11)) {
                    return new RoomOpenHelper.ValidationResult(false, "SportData(com.calverex.smart.health.bean.watch.SportData).\n Expected:\n" + tableInfo11 + "\n Found:\n" + found11);
                }
                // OxiAvgData has 11 columns. spo2, pr, rr and pi are NOT NULL reals.
                HashMap hashMap12 = new HashMap(11);
                hashMap12.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap12.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap12.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap12.put("spo2", new TableInfo.Column("spo2", "REAL", true, 0, null, 1));
                hashMap12.put("pr", new TableInfo.Column("pr", "REAL", true, 0, null, 1));
                hashMap12.put("rr", new TableInfo.Column("rr", "REAL", true, 0, null, 1));
                hashMap12.put("pi", new TableInfo.Column("pi", "REAL", true, 0, null, 1));
                hashMap12.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap12.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap12.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                hashMap12.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet23 = new HashSet(0);
                HashSet hashSet24 = new HashSet(1);
                // Mirrors the unique (userId, devId, day) index created for OxiAvgData.
                hashSet24.add(new TableInfo.Index("index_OxiAvgData_userId_devId_day", true, Arrays.asList("userId", "devId", "day"), Arrays.asList("ASC", "ASC", "ASC")));
                TableInfo tableInfo12 = new TableInfo("OxiAvgData", hashMap12, hashSet23, hashSet24);
                TableInfo found12 = TableInfo.read(_db, "OxiAvgData");
                if (!tableInfo12.equals(found12)) {
                    return new RoomOpenHelper.ValidationResult(false, "OxiAvgData(com.calverex.smart.health.bean.oxi.OxiAvgData).\n Expected:\n" + tableInfo12 + "\n Found:\n" + found12);
                }
                // OxiData has 13 columns: those of OxiAvgData plus plethysmogram and ext_info, and
                // no index.
                HashMap hashMap13 = new HashMap(13);
                hashMap13.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap13.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap13.put("devId", new TableInfo.Column("devId", "TEXT", false, 0, null, 1));
                hashMap13.put("spo2", new TableInfo.Column("spo2", "REAL", true, 0, null, 1));
                hashMap13.put("pr", new TableInfo.Column("pr", "REAL", true, 0, null, 1));
                hashMap13.put("rr", new TableInfo.Column("rr", "REAL", true, 0, null, 1));
                hashMap13.put("pi", new TableInfo.Column("pi", "REAL", true, 0, null, 1));
                hashMap13.put("plethysmogram", new TableInfo.Column("plethysmogram", "TEXT", false, 0, null, 1));
                hashMap13.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, 1));
                hashMap13.put("ext_info", new TableInfo.Column("ext_info", "TEXT", false, 0, null, 1));
                hashMap13.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap13.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, null, 1));
                hashMap13.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet25 = new HashSet(0);
                HashSet hashSet26 = new HashSet(0);
                TableInfo tableInfo13 = new TableInfo("OxiData", hashMap13, hashSet25, hashSet26);
                TableInfo found13 = TableInfo.read(_db, "OxiData");
                if (!tableInfo13.equals(found13)) {
                    return new RoomOpenHelper.ValidationResult(false, "OxiData(com.calverex.smart.health.bean.oxi.OxiData).\n Expected:\n" + tableInfo13 + "\n Found:\n" + found13);
                }
                // RopeHonorData has 8 columns. It is the only table whose expected columns carry
                // defaults.
                HashMap hashMap14 = new HashMap(8);
                // The default is compared as SQL text, so the quoted empty string "''" must match
                // the DEFAULT '' in the CREATE statement.
                hashMap14.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, "''", 1));
                hashMap14.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap14.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
                // The integer columns declare DEFAULT 0 in SQL, given here as the text "0".
                hashMap14.put("challenge_level", new TableInfo.Column("challenge_level", "INTEGER", true, 0, "0", 1));
                hashMap14.put("challenge_size", new TableInfo.Column("challenge_size", "INTEGER", true, 0, "0", 1));
                hashMap14.put("gmt_modified", new TableInfo.Column("gmt_modified", "INTEGER", true, 0, "0", 1));
                hashMap14.put("gmt_create", new TableInfo.Column("gmt_create", "INTEGER", true, 0, "0", 1));
                hashMap14.put("ext_info", new TableInfo.Column("ext_info", "TEXT", false, 0, null, 1));
                HashSet hashSet27 = new HashSet(0);
                HashSet hashSet28 = new HashSet(0);
                TableInfo tableInfo14 = new TableInfo("RopeHonorData", hashMap14, hashSet27, hashSet28);
                TableInfo found14 = TableInfo.read(_db, "RopeHonorData");
                // Reached when any column, default or index of RopeHonorData differs from the
                // file.
                if (!tableInfo14.equals(found14)) {
                    return new RoomOpenHelper.ValidationResult(false, "RopeHonorData(com.calverex.smart.health.bean.rope.RopeHonorData).\n Expected:\n" + tableInfo14 + "\n Found:\n" + found14);
                }
                // Reached only when all fourteen tables matched. A null message marks success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bf3da51e5238bf1cd328ddfaa0bada88", "9e9a7d233d5f42597a0d71b74ce7e6da")).build();
        // The factory from the configuration turns the built configuration into the helper that
        // Room keeps for all connections.
        return config.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    // Returns the single UnitDao for this database, building it on first use with double-checked
    // locking.
    @Override
    public UnitDao getUnitDao() {
        // Fast path without locking: once the field is set it never changes, so a non-null read
        // can be returned directly.
        if (this._unitDao != null) {
            return this._unitDao;
        }
        // Locks on the database instance, which every DAO getter shares. A thread building one DAO
        // briefly blocks threads building another.
        synchronized (this) {
            // Checks again under the lock. If two threads both saw null above, only the first to
            // enter builds the DAO and the second finds it set.
            if (this._unitDao == null) {
                this._unitDao = new UnitDao_Impl(this);
            }
        }
        // Reads the volatile field again, so the returned value is the one published under the
        // lock.
        return this._unitDao;
    }

    // Same lazy, locked pattern as getUnitDao. Every call after the first returns the same
    // UserDao_Impl bound to this database.
    @Override
    public UserDao getUserDao() {
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
        }
        return this._userDao;
    }

    // Builds ScaleTrendDao_Impl at most once per database instance and returns it on every later
    // call.
    @Override
    public ScaleTrendDao getScaleTrendDao() {
        if (this._scaleTrendDao != null) {
            return this._scaleTrendDao;
        }
        synchronized (this) {
            if (this._scaleTrendDao == null) {
                this._scaleTrendDao = new ScaleTrendDao_Impl(this);
            }
        }
        return this._scaleTrendDao;
    }

    // Lazily builds and caches the ScaleDayDao implementation under the shared lock.
    @Override
    public ScaleDayDao getScaleDayDao() {
        if (this._scaleDayDao != null) {
            return this._scaleDayDao;
        }
        synchronized (this) {
            if (this._scaleDayDao == null) {
                this._scaleDayDao = new ScaleDayDao_Impl(this);
            }
        }
        return this._scaleDayDao;
    }

    // Returns the cached BpgDao, creating BpgDao_Impl on the first call only.
    @Override
    public BpgDao getBpgDao() {
        if (this._bpgDao != null) {
            return this._bpgDao;
        }
        synchronized (this) {
            if (this._bpgDao == null) {
                this._bpgDao = new BpgDao_Impl(this);
            }
        }
        return this._bpgDao;
    }

    // Same pattern, for the BpgAvgDao implementation.
    @Override
    public BpgAvgDao getBpgAvgDao() {
        if (this._bpgAvgDao != null) {
            return this._bpgAvgDao;
        }
        synchronized (this) {
            if (this._bpgAvgDao == null) {
                this._bpgAvgDao = new BpgAvgDao_Impl(this);
            }
        }
        return this._bpgAvgDao;
    }

    // Lazily creates CommonHourDao_Impl with this database as its owner and returns the cached
    // instance afterwards.
    @Override
    public CommonHourDao getCommonHourDao() {
        if (this._commonHourDao != null) {
            return this._commonHourDao;
        }
        synchronized (this) {
            if (this._commonHourDao == null) {
                this._commonHourDao = new CommonHourDao_Impl(this);
            }
        }
        return this._commonHourDao;
    }

    // Returns the single CommonDayDao, built under the shared lock on first use.
    @Override
    public CommonDayDao getCommonDayDao() {
        if (this._commonDayDao != null) {
            return this._commonDayDao;
        }
        synchronized (this) {
            if (this._commonDayDao == null) {
                this._commonDayDao = new CommonDayDao_Impl(this);
            }
        }
        return this._commonDayDao;
    }

    // Same double-checked pattern, for CommonDao.
    @Override
    public CommonDao getCommonDao() {
        if (this._commonDao != null) {
            return this._commonDao;
        }
        synchronized (this) {
            if (this._commonDao == null) {
                this._commonDao = new CommonDao_Impl(this);
            }
        }
        return this._commonDao;
    }

    // Builds SleepDao_Impl once; later calls take the unlocked fast path.
    @Override
    public SleepDao getSleepDao() {
        if (this._sleepDao != null) {
            return this._sleepDao;
        }
        synchronized (this) {
            if (this._sleepDao == null) {
                this._sleepDao = new SleepDao_Impl(this);
            }
        }
        return this._sleepDao;
    }

    // Returns the cached SportDao, creating it on the first call.
    @Override
    public SportDao getSportDao() {
        if (this._sportDao != null) {
            return this._sportDao;
        }
        synchronized (this) {
            if (this._sportDao == null) {
                this._sportDao = new SportDao_Impl(this);
            }
        }
        return this._sportDao;
    }

    // Same lazy pattern, for the OxiAvgDao implementation.
    @Override
    public OxiAvgDao getOxiAvgDao() {
        if (this._oxiAvgDao != null) {
            return this._oxiAvgDao;
        }
        synchronized (this) {
            if (this._oxiAvgDao == null) {
                this._oxiAvgDao = new OxiAvgDao_Impl(this);
            }
        }
        return this._oxiAvgDao;
    }

    // Returns the single OxiDao, created under the lock on first use.
    @Override
    public OxiDao getOxiDao() {
        if (this._oxiDao != null) {
            return this._oxiDao;
        }
        synchronized (this) {
            if (this._oxiDao == null) {
                this._oxiDao = new OxiDao_Impl(this);
            }
        }
        return this._oxiDao;
    }

    // Lazily builds RopeHonorDao_Impl and returns the same instance on every later call.
    @Override
    public RopeHonorDao getRopeHonorDao() {
        if (this._ropeHonorDao != null) {
            return this._ropeHonorDao;
        }
        synchronized (this) {
            if (this._ropeHonorDao == null) {
                this._ropeHonorDao = new RopeHonorDao_Impl(this);
            }
        }
        return this._ropeHonorDao;
    }

    // Room asks for automatic migrations when it builds the database. This schema defines none.
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list means only migrations added through the builder can move an older file to
        // version 3.
        return Arrays.asList(new Migration[0]);
    }

    // No auto-migration spec classes are required, so the builder needs none supplied.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    // Maps each DAO interface to the converter classes its implementation reports as required.
    // Room uses this map to check that each converter a DAO needs was supplied. Map order is
    // irrelevant, so OxiDao coming before OxiAvgDao here has no effect.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        hashMap.put(UnitDao.class, UnitDao_Impl.getRequiredConverters());
        hashMap.put(ScaleTrendDao.class, ScaleTrendDao_Impl.getRequiredConverters());
        hashMap.put(ScaleDayDao.class, ScaleDayDao_Impl.getRequiredConverters());
        hashMap.put(BpgDao.class, BpgDao_Impl.getRequiredConverters());
        hashMap.put(BpgAvgDao.class, BpgAvgDao_Impl.getRequiredConverters());
        hashMap.put(CommonHourDao.class, CommonHourDao_Impl.getRequiredConverters());
        hashMap.put(CommonDayDao.class, CommonDayDao_Impl.getRequiredConverters());
        hashMap.put(CommonDao.class, CommonDao_Impl.getRequiredConverters());
        hashMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
        hashMap.put(SportDao.class, SportDao_Impl.getRequiredConverters());
        hashMap.put(OxiDao.class, OxiDao_Impl.getRequiredConverters());
        hashMap.put(OxiAvgDao.class, OxiAvgDao_Impl.getRequiredConverters());
        hashMap.put(RopeHonorDao.class, RopeHonorDao_Impl.getRequiredConverters());
        // All fourteen DAO interfaces have an entry, including any whose required-converter list
        // is empty.
        return hashMap;
    }
}
