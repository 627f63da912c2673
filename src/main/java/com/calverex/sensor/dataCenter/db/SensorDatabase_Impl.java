/*
 * Implements SensorDatabase on Room at schema version 1 with three tables: SENSOR_DATA,
 * SENSOR_DAY_DATA and sensor_data_record. createOpenHelper builds the SQLite open helper whose
 * delegate creates, drops, opens and validates those tables; Room uses it when the database is
 * opened. createInvalidationTracker names the same tables so change observers follow writes to
 * them. clearAllTables empties all three in one transaction. The DAO is created lazily once and
 * shared through sensorDataDao.
 */
package com.calverex.sensor.dataCenter.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calverex.sensor.dataCenter.db.dao.SensorDataDao;
import com.calverex.sensor.dataCenter.db.dao.SensorDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SensorDatabase_Impl extends SensorDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block in sensorDataDao is seen by
   * threads that read it without the lock.
   */
  private volatile SensorDataDao _sensorDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. Room compares it with the stored database version
    // to decide whether to create, migrate or simply open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // timestamp is the sole primary key, so two readings with the same millisecond timestamp
        // cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SENSOR_DATA` (`timestamp` INTEGER NOT NULL, `value` REAL NOT NULL, `from` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SENSOR_DAY_DATA` (`timestamp` INTEGER NOT NULL, `min_value` REAL NOT NULL, `min_timestamp` INTEGER NOT NULL, `max_value` REAL NOT NULL, `max_timestamp` INTEGER NOT NULL, `total_value` REAL NOT NULL, `total_count` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // The start and end time pair forms the key, so the same range is stored only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sensor_data_record` (`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`startTime`, `endTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity hash in row 42 and compares it with the hash passed to
        // RoomOpenHelper on later opens, to detect a database whose schema does not match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea79cefa6f5d77d91164e469dbb5f305')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SENSOR_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `SENSOR_DAY_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `sensor_data_record`");
        // mCallbacks are the callbacks added on the database builder; they are told of the
        // destructive drop after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database in the superclass field and sets up the invalidation tracker on
        // it before user callbacks run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Reads each table's actual columns, keys and indices and compares them with what the
      // entities expect. The first mismatch returns an invalid result whose message holds both
      // shapes, and Room fails the open with it.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSENSORDATA = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the primary key position: 1 for the key column and 0 for non-key
        // columns. true marks the column NOT NULL.
        _columnsSENSORDATA.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDATA.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDATA.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSENSORDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSENSORDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSENSORDATA = new TableInfo("SENSOR_DATA", _columnsSENSORDATA, _foreignKeysSENSORDATA, _indicesSENSORDATA);
        final TableInfo _existingSENSORDATA = TableInfo.read(_db, "SENSOR_DATA");
        if (! _infoSENSORDATA.equals(_existingSENSORDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "SENSOR_DATA(com.calverex.sensor.dataCenter.db.entity.SensorDataEntity).\n"
                  + " Expected:\n" + _infoSENSORDATA + "\n"
                  + " Found:\n" + _existingSENSORDATA);
        }
        final HashMap<String, TableInfo.Column> _columnsSENSORDAYDATA = new HashMap<String, TableInfo.Column>(7);
        _columnsSENSORDAYDATA.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDAYDATA.put("min_value", new TableInfo.Column("min_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDAYDATA.put("min_timestamp", new TableInfo.Column("min_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDAYDATA.put("max_value", new TableInfo.Column("max_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDAYDATA.put("max_timestamp", new TableInfo.Column("max_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDAYDATA.put("total_value", new TableInfo.Column("total_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSENSORDAYDATA.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSENSORDAYDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSENSORDAYDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSENSORDAYDATA = new TableInfo("SENSOR_DAY_DATA", _columnsSENSORDAYDATA, _foreignKeysSENSORDAYDATA, _indicesSENSORDAYDATA);
        final TableInfo _existingSENSORDAYDATA = TableInfo.read(_db, "SENSOR_DAY_DATA");
        if (! _infoSENSORDAYDATA.equals(_existingSENSORDAYDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "SENSOR_DAY_DATA(com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity).\n"
                  + " Expected:\n" + _infoSENSORDAYDATA + "\n"
                  + " Found:\n" + _existingSENSORDAYDATA);
        }
        final HashMap<String, TableInfo.Column> _columnsSensorDataRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsSensorDataRecord.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 match the order of the composite PRIMARY KEY(startTime, endTime) in
        // createAllTables.
        _columnsSensorDataRecord.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensorDataRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSensorDataRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSensorDataRecord = new TableInfo("sensor_data_record", _columnsSensorDataRecord, _foreignKeysSensorDataRecord, _indicesSensorDataRecord);
        final TableInfo _existingSensorDataRecord = TableInfo.read(_db, "sensor_data_record");
        if (! _infoSensorDataRecord.equals(_existingSensorDataRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "sensor_data_record(com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity).\n"
                  + " Expected:\n" + _infoSensorDataRecord + "\n"
                  + " Found:\n" + _existingSensorDataRecord);
        }
        // All three tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea79cefa6f5d77d91164e469dbb5f305", "1012efe193659754c6360c4a73bf5ab5");
    // The helper takes its name and factory from the builder configuration, so the same delegate
    // works with any SupportSQLiteOpenHelper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are declared, so only these three names are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SENSOR_DATA","SENSOR_DAY_DATA","sensor_data_record");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the builder allowed main-thread queries, since the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SENSOR_DATA`");
      _db.execSQL("DELETE FROM `SENSOR_DAY_DATA`");
      _db.execSQL("DELETE FROM `sensor_data_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. A full WAL checkpoint moves logged pages into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then shrinks the file, but only when no
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes it declares, which Room checks against the
    // converters supplied on the builder.
    _typeConvertersMap.put(SensorDataDao.class, SensorDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so both the spec set and the migration list are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public SensorDataDao sensorDataDao() {
    // Double-checked locking: the unlocked read covers the common case, and the second check under
    // the lock makes sure only one SensorDataDao_Impl is created when threads race.
    if (_sensorDataDao != null) {
      return _sensorDataDao;
    } else {
      synchronized(this) {
        if(_sensorDataDao == null) {
          _sensorDataDao = new SensorDataDao_Impl(this);
        }
        return _sensorDataDao;
      }
    }
  }
}
